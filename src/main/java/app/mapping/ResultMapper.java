/*
 * Bundles several unrelated callbacks in one class. Each instance carries a fixed kind number, and
 * fromJson and apply branch on it to pick one conversion: reading counts or transport contexts
 * from a database cursor, checking API responses and turning them into zones, profiles or
 * notification channels, formatting amounts and strings, or building a retry stream. The other
 * interface methods ignore the kind and behave the same for every instance. extract reports the
 * target SDK version, test matches the resume lifecycle event, run clears a Sentry scope and
 * configure does nothing. apply passes any throwable through rethrow, so checked exceptions escape
 * without being wrapped.
 */
package app.mapping;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import androidx.lifecycle.Lifecycle;

import com.google.android.libraries.places.api.model.Place;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import okio.BufferedSource;

import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryOptions;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import kotlin.Unit;

import retrofit2.Response;

import app.mapping2.FunctionDispatcher;

import app.functional.Predicate;
import app.functional.ThrowingFunction;

import app.json.JsonElement;

import app.delivery.NotificationChannel2;

import errors.AppException;
import errors.MapErrorException;

import app.core.Optional;

import retry.RetryPredicateImpl;

import alvotor.mobile.android.core.utils.JSONAdapter;
import alvotor.mobile.android.data.ZoneUnavailableException;
import alvotor.mobile.android.data.api.ApiResponse;
import alvotor.mobile.android.data.api.LegacyApiResponse;
import alvotor.mobile.android.data.model.DeliveryHero;
import alvotor.mobile.android.data.model.OrderTrackingResponse;
import alvotor.mobile.android.data.model.Zone;
import alvotor.mobile.android.data.model.profile.AddDeliveryProfileResponseDTO;
import alvotor.mobile.android.data.model.profile.OrderUpdateResponse;

import okhttp3.ResponseBody;

import io.reactivex.internal.functions.Functions;
import util.Preconditions;

import io.reactivex.internal.operators.observable.ObservableRange;
import io.reactivex.internal.operators.observable.ObservableZip;

/**
 * Shared implementation of several callback interfaces; {@code kind} selects the behaviour.
 * Not implemented here: data-transport's SQLiteEventStore.Function (package-private) and
 * Crashlytics' report-JSON ObjectParser (firebase-crashlytics is not served); their methods stay.
 */
public final class ResultMapper implements LibraryVersionComponent.VersionExtractor, Sentry.OptionsConfiguration, ScopeCallback, ThrowingFunction, Function, Predicate {
   /**
    * Shared instances, one per kind. kind is final and nothing else is stored, so one instance can
    * be reused by any number of callers.
    */
   public static final ResultMapper MAPPER_1 = new ResultMapper(1);
   public static final ResultMapper MAPPER_2 = new ResultMapper(2);
   public static final ResultMapper MAPPER_3 = new ResultMapper(3);
   public static final ResultMapper MAPPER_4 = new ResultMapper(4);
   public static final ResultMapper MAPPER_5 = new ResultMapper(5);
   public static final ResultMapper MAPPER_6 = new ResultMapper(6);
   public static final ResultMapper MAPPER_7 = new ResultMapper(7);
   public static final ResultMapper MAPPER_8 = new ResultMapper(8);
   public static final ResultMapper MAPPER_9 = new ResultMapper(9);
   public static final ResultMapper MAPPER_10 = new ResultMapper(10);
   public static final ResultMapper MAPPER_11 = new ResultMapper(11);
   public static final ResultMapper MAPPER_12 = new ResultMapper(12);
   public static final ResultMapper MAPPER_13 = new ResultMapper(13);
   public static final ResultMapper MAPPER_14 = new ResultMapper(14);
   public static final ResultMapper MAPPER_15 = new ResultMapper(15);
   public static final ResultMapper MAPPER_16 = new ResultMapper(16);
   /**
    * Set at construction. fromJson and apply switch on it, while extract, test, configure and run
    * ignore it.
    */
   public final int kind;
   public static final ResultMapper MAPPER_17 = new ResultMapper(17);
   public static final ResultMapper MAPPER_18 = new ResultMapper(18);
   public static final ResultMapper MAPPER_19 = new ResultMapper(19);
   public static final ResultMapper MAPPER_20 = new ResultMapper(20);

   public static final ResultMapper MAPPER_21 = new ResultMapper(21);

   public static final ResultMapper MAPPER_22 = new ResultMapper(22);

   public static final ResultMapper MAPPER_23 = new ResultMapper(23);

   public ResultMapper(int kind) {
      this.kind = kind;
   }

   /**
    * Only kind 4 reads any input. Every kind, including 4 once its fields are read, ends by
    * throwing UnsupportedOperationException.
    */
   public Object fromJson(JsonReader reader) throws IOException {
      switch (this.kind) {
         case 4: {
            byte[] contents = null;

            String filename = null;

            // Reads one object and keeps the last value seen for each of the two wanted keys. Any
            // other key is passed to skipValue so the reader stays lined up on the next name.
            reader.beginObject();
            while (reader.hasNext()) {
               String key = reader.nextName();
               Objects.requireNonNull(key);
               if (key.equals("filename")) {
                  filename = reader.nextString();
                  Objects.requireNonNull(filename, "Null filename");
               } else if (key.equals("contents")) {
                  // Android's Base64.decode throws IllegalArgumentException on malformed input
                  // rather than returning null.
                  contents = Base64.decode(reader.nextString(), Base64.NO_WRAP);
                  Objects.requireNonNull(contents, "Null contents");
               } else {
                  reader.skipValue();
               }
            }

            reader.endObject();
            // Builds the list of absent fields. With neither key present, missing becomes "
            // filename contents" and the message reads "Missing required properties: filename
            // contents". With only contents absent, it is " contents".
            String missing = filename == null ? " filename" : "";

            if (contents == null) {
               missing = missing + " contents";
            }

            if (!missing.isEmpty()) {
               throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The values made Crashlytics' FilesPayload.File (payload.Attachment); the other kinds
            // used its private report parser (report.JsonAdapters). firebase-crashlytics is not served.
            throw new UnsupportedOperationException("Crashlytics FilesPayload.File");
         }
         default:
            throw new UnsupportedOperationException("Crashlytics report JSON");
      }
   }

   /**
    * Casts value to the type the kind expects, so a mismatched input fails with
    * ClassCastException, which the catch rethrows unchanged.
    */
   @Override
   public Object apply(Object value) {
      try {
         switch (this.kind) {
            case 1: {
               Cursor cursor = (Cursor) value;
               // Reads column 0 of the first row as a long. An empty cursor yields 0 rather than
               // null.
               return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
            }
            case 2: {
               Cursor c = (Cursor) value;
               ArrayList batches = new ArrayList<>();

               // Builds one TransportContext per row from columns 1 to 3, leaving column 0 unread.
               // An empty cursor gives an empty list.
               while (c.moveToNext()) {
                  TransportContext.Builder builder = TransportContext.builder();
                  builder.setBackendName(c.getString(1));
                  // The stored int goes through PriorityMapping.valueOf, so column 2 must hold a
                  // value that mapping knows.
                  builder.setPriority(PriorityMapping.valueOf(c.getInt(2)));
                  String encoded = c.getString(3);
                  // A null column leaves extras null. Otherwise flag 0 means Base64.DEFAULT
                  // decoding.
                  byte[] payload = encoded == null ? null : Base64.decode(encoded, 0);

                  // The payload becomes the context's extras.
                  builder.setExtras(payload);

                  batches.add(builder.build());
               }

               return batches;
            }
            case 8:
               return Unit.INSTANCE;
            case 9: {
               Place place = (Place) value;

               return place;
            }
            case 10: {
               Observable errors = (Observable) value;

               long end = 0L + 3;
               if (end > 2147483647L) {
                  throw new IllegalArgumentException("Integer overflow");
               }

               // Zip pairs each item of errors with the next number from this range. Once the
               // range's four values run out, the zipped stream completes, which caps how many
               // pairs reach the flatMap.
               ObservableRange range = new ObservableRange(0, 4);
               ObservableSource[] sources = {errors, range};
               RetryPredicateImpl combiner = new RetryPredicateImpl(3);
               Function wrapper = Functions.toFunction(combiner);
               // Flowable.bufferSize() becomes the zip's buffer size and must be positive.
               Preconditions.checkPositive(Flowable.bufferSize(), "bufferSize");
               // Each zipped result is flattened through RETRY_COUNT_LOGGER with no concurrency
               // cap and without delaying errors.
               return new ObservableZip(sources, null, wrapper, Flowable.bufferSize(), false).flatMap(FunctionDispatcher.RETRY_COUNT_LOGGER, false, 2147483647);
            }
            case 11: {
               LegacyApiResponse response = (LegacyApiResponse) value;

               Object success = response.getSuccess();
               // A response with errors is rejected even when success is also set.
               // MapErrorException gets the errors value, which is null when only success was
               // missing.
               if (success == null || response.getErrors() != null) {
                  throw new MapErrorException(response.getErrors());
               }

               Zone zone = (Zone) success;
               // Any non-null blocked value rejects the zone, whatever that value is, and its
               // blocked and reason go into the exception.
               if (zone.getBlocked() != null) {
                  throw new ZoneUnavailableException(zone.getBlocked(), zone.getReason());
               }

               return zone;
            }
            case 12: {
               Response response = (Response) value;

               // On a 2xx response, a missing body or a null success both end in
               // NullPointerException from requireNonNull, not in the profile exception.
               if (response.isSuccessful()) {
                  AddDeliveryProfileResponseDTO result = null;
                  ApiResponse body = (ApiResponse) response.body();
                  if (body != null) {
                     result = (AddDeliveryProfileResponseDTO) body.getSuccess();
                  }
                  Objects.requireNonNull(result);
                  return result;
               }

               JSONAdapter adapter = new JSONAdapter();
               JsonElement error = null;
               ResponseBody errorBody = response.errorBody();
               // Error details are parsed only when an error body with a source exists. Otherwise
               // the exception is thrown with a null element.
               if (errorBody != null) {
                  BufferedSource source = errorBody.source();
                  if (source != null) {
                     error = adapter.fromJson(com.squareup.moshi.JsonReader.of(source));
                  }
               }
               throw new AppException.DeliveryProfileException(error);
            }
            case 13:
               return Unit.INSTANCE;
            case 14: {
               LegacyApiResponse response = (LegacyApiResponse) value;

               Object success = response.getSuccess();
               if (success == null || response.getErrors() != null) {
                  throw new MapErrorException(response.getErrors());
               }

               OrderUpdateResponse update = (OrderUpdateResponse) success;
               OrderUpdateResponse.UpdateMethod method = update.getUpdateMethod();
               // Switching on a null update method throws NullPointerException. A constant not
               // listed below reaches the default and throws NoWhenBranchMatchedException.
               switch (method) {
                  case EMAIL:
                     return NotificationChannel2.Email.INSTANCE;
                  case SMS: {
                     String phone = update.getUpdatePhone();
                     // A null phone becomes an empty string, so Sms in this branch always receives
                     // a non-null number.
                     if (phone == null) {
                        phone = "";
                     }

                     return new NotificationChannel2.Sms(phone);
                  }
                  case PUSH:
                     return NotificationChannel2.Push.INSTANCE;
                  case NONE:
                     return NotificationChannel2.None.INSTANCE;
                  default:
                     throw new NoWhenBranchMatchedException();
               }
            }
            case 15:
               return Unit.INSTANCE;
            case 16: {
               Zone zone = (Zone) value;

               return zone.getId();
            }
            case 17: {
               Double amount = (Double) value;

               // Formats with US currency rules, so 1234.5 becomes "$1,234.50". A null value fails
               // on unboxing.
               return NumberFormat.getCurrencyInstance(Locale.US).format(amount.doubleValue());
            }
            case 18: {
               CharSequence text = (CharSequence) value;

               return text.toString();
            }
            case 19: {
               CharSequence text = (CharSequence) value;

               return text.toString();
            }
            case 20: {
               Optional optional = (Optional) value;

               // The Optional's value is cast to String, and a null value yields the empty string
               // instead of null.
               String text = (String) optional.getValue();
               if (text == null) {
                  text = "";
               }

               return text;
            }
            case 21: {
               OrderTrackingResponse response = (OrderTrackingResponse) value;

               DeliveryHero hero = response.getDeliveryHero();

               // Wraps the hero's display name, or null when there is no delivery hero, so callers
               // test the Optional instead of the response.
               return new Optional<>(hero != null ? hero.getDisplayName() : null);
            }
            // Every kind without its own case, such as 22 and 23, lands here. It passes the
            // Optional's value as it is to Sms; unlike kind 14, it does not turn null into an
            // empty string.
            default: {
               Optional optional = (Optional) value;

               return new NotificationChannel2.Sms((String) optional.getValue());
            }
         }
      } catch (Throwable thrown) {
         // rethrow never returns: it throws thrown itself, so checked exceptions such as
         // IOException leave apply unwrapped. The throw keyword here only satisfies the compiler.
         throw rethrow(thrown);
      }
   }

   @Override
   public String extract(Object context) {
      // A context whose getApplicationInfo returns null yields an empty string. Otherwise the
      // result is the target SDK level as decimal text, so 34 gives "34".
      ApplicationInfo applicationInfo = ((Context) context).getApplicationInfo();
      return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
   }

   @Override
   public boolean test(Object value) {

      Lifecycle.Event event = (Lifecycle.Event) value;

      // Compares by identity with ON_RESUME, so null or any other event gives false.
      return Lifecycle.Event.ON_RESUME == event;
   }

   @Override
   public void configure(SentryOptions options) {
      // Ran SentryAndroid's own default configuration (SentryAndroid.a), which sets nothing.
   }

   @Override
   public void run(IScope scope) {
      // Clears the scope it is handed, for every instance regardless of kind.
      scope.clear();
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so the original throwable is thrown unchanged, while
      // the RuntimeException return type lets callers write throw rethrow(...).
      throw (T) thrown;
   }
}
