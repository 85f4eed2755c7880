package app.mapping;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import androidx.lifecycle.Lifecycle;

import com.google.android.libraries.places.api.model.Place;

import reflect.KProperty;

import buffer.BufferedSource;

import platform.OnMapClickListener;

import schema.EventTable;

import payload.Attachment;

import io.sentry.Scope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.SentryAndroidOptions;

import report.JsonAdapters;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import events.EventBatch;
import events.EventBatchImpl;

import reactive.Flowable;
import reactive.Observable;
import reactive.Source;

import lang.Unit;

import network.retrofit.NetworkResponse;

import app.mapping2.EventStoreFactory;
import app.mapping2.FunctionDispatcher;

import app.functional.Predicate;
import app.functional.ThrowingFunction;

import app.json.JsonElement;

import app.delivery.NotificationChannel2;

import errors.AppException;
import errors.MapErrorException;

import app.core.Optional;

import arch.Transformer;

import encoding.Descriptor;

import retry.RetryPredicateImpl;

import status.EventStatus;

import alvotor.mobile.android.core.utils.JSONAdapter;
import alvotor.mobile.android.data.ZoneUnavailableException;
import alvotor.mobile.android.data.api.ApiResponse;
import alvotor.mobile.android.data.api.LegacyApiResponse;
import alvotor.mobile.android.data.model.DeliveryHero;
import alvotor.mobile.android.data.model.OrderTrackingResponse;
import alvotor.mobile.android.data.model.Zone;
import alvotor.mobile.android.data.model.profile.AddDeliveryProfileResponseDTO;
import alvotor.mobile.android.data.model.profile.OrderUpdateResponse;
import alvotor.mobile.android.screens.newpayment.NewPaymentFragment;
import alvotor.mobile.android.views.orderupdatesform.OrderUpdatesForm;

import http.ResponseBody;

import util.Functions;
import util.Preconditions;

import jsonio.BufferedSourceAdapter;

import operators.CombineLatest;
import operators.Range;

/**
 * Shared implementation of several callback interfaces; {@code kind} selects the behaviour.
 */
public final class ResultMapper implements EventStoreFactory.Converter, OnMapClickListener.TargetSdkProvider, JsonAdapters.JsonDecoder, Sentry.OptionsConfiguration, ScopeCallback, ThrowingFunction, Transformer, Predicate {
   /**
    * Each shared instance is fixed to one kind, and the kind picks the branch taken in fromJson
    * and apply.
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

   @Override
   public Object fromJson(JsonReader reader) throws IOException {
      // Only kind 4 reads an attachment object. Every other kind delegates to JsonAdapters.parse.
      switch (this.kind) {
         case 4: {
            byte[] contents = null;

            String filename = null;
            Descriptor descriptor = JsonAdapters.INSTANCE;

            reader.beginObject();
            // Keys may come in any order, and unknown keys are skipped, so extra fields do not
            // break parsing.
            while (reader.hasNext()) {
               String key = reader.nextName();
               Objects.requireNonNull(key);
               if (key.equals("filename")) {
                  filename = reader.nextString();
                  Objects.requireNonNull(filename, "Null filename");
               } else if (key.equals("contents")) {
                  // A malformed base64 string makes Base64.decode throw IllegalArgumentException.
                  contents = Base64.decode(reader.nextString(), Base64.NO_WRAP);
                  Objects.requireNonNull(contents, "Null contents");
               } else {
                  reader.skipValue();
               }
            }

            reader.endObject();
            // Every absent field is collected so one exception names them all. For example, when
            // neither key appears, the message ends in " filename contents".
            String missing = filename == null ? " filename" : "";

            if (contents == null) {
               missing = missing + " contents";
            }

            if (!missing.isEmpty()) {
               throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new Attachment(filename, contents, null);
         }
         default:
            return JsonAdapters.parse(reader);
      }
   }

   @Override
   public Object apply(Object value) {
      try {
         switch (this.kind) {
            case 1: {
               Cursor cursor = (Cursor) value;
               EventTable table = EventStoreFactory.EVENT_TABLE;
               // Reads column 0 of the first row. An empty cursor yields 0 rather than null.
               return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
            }
            case 2: {
               Cursor c = (Cursor) value;
               EventTable table = EventStoreFactory.EVENT_TABLE;
               ArrayList batches = new ArrayList<>();

               // Columns 1, 2 and 3 hold the id, the status and the base64 payload. A null payload
               // column stays null instead of being decoded.
               while (c.moveToNext()) {
                  EventBatch.Builder builder = EventBatch.builder();
                  builder.setId(c.getString(1));
                  builder.setStatus(EventStatus.fromInt(c.getInt(2)));
                  String encoded = c.getString(3);
                  byte[] payload = encoded == null ? null : Base64.decode(encoded, 0);

                  // The payload is set on the builder's field directly, so EventBatch.builder()
                  // must return an EventBatchImpl.Builder, or this cast fails.
                  EventBatchImpl.Builder implBuilder = (EventBatchImpl.Builder) builder;
                  implBuilder.payload = payload;

                  batches.add(implBuilder.build());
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

               Range range = new Range(0, 4);
               Source[] sources = {errors, range};
               RetryPredicateImpl combiner = new RetryPredicateImpl(3);
               Functions.Wrapper wrapper = new Functions.Wrapper(combiner);
               // Flowable.BUFFER_SIZE becomes the CombineLatest buffer size and must be positive.
               Preconditions.checkPositive(Flowable.BUFFER_SIZE, "bufferSize");
               return new CombineLatest(sources, null, wrapper, Flowable.BUFFER_SIZE, false).retry(FunctionDispatcher.RETRY_COUNT_LOGGER, false, 2147483647);
            }
            case 11: {
               LegacyApiResponse response = (LegacyApiResponse) value;

               Object success = response.success;
               // A response is rejected when it has no success value or carries any errors, even
               // if a success value is also present.
               if (success == null || response.errors != null) {
                  throw new MapErrorException(response.errors);
               }

               Zone zone = (Zone) success;
               // A non-null blocked field marks the zone as unusable. It becomes
               // ZoneUnavailableException together with the reason.
               if (zone.blocked != null) {
                  throw new ZoneUnavailableException(zone.blocked, zone.reason);
               }

               return zone;
            }
            case 12: {
               NetworkResponse response = (NetworkResponse) value;

               // On success, a missing body or missing data ends in NullPointerException from
               // requireNonNull, not in ApiError.
               if (response.isSuccessful()) {
                  AddDeliveryProfileResponseDTO result = null;
                  ApiResponse body = (ApiResponse) response.body;
                  if (body != null) {
                     result = (AddDeliveryProfileResponseDTO) body.data;
                  }
                  Objects.requireNonNull(result);
                  return result;
               }

               JSONAdapter adapter = new JSONAdapter();
               JsonElement error = null;
               ResponseBody errorBody = response.errorBody;
               // The error body is parsed only when present, otherwise ApiError carries null. A
               // failure while parsing propagates in place of ApiError.
               if (errorBody != null) {
                  BufferedSource source = errorBody.source();
                  if (source != null) {
                     error = adapter.fromJson(new BufferedSourceAdapter(source));
                  }
               }
               throw new AppException.ApiError(error);
            }
            case 13:
               return Unit.INSTANCE;
            case 14: {
               LegacyApiResponse response = (LegacyApiResponse) value;

               Object success = response.success;
               if (success == null || response.errors != null) {
                  throw new MapErrorException(response.errors);
               }

               OrderUpdateResponse update = (OrderUpdateResponse) success;
               OrderUpdateResponse.UpdateMethod method = update.updateMethod;
               // A null updateMethod makes this switch throw NullPointerException.
               switch (method) {
                  case EMAIL:
                     return NotificationChannel2.Email.INSTANCE;
                  case SMS: {
                     String phone = update.updatePhone;
                     // A missing phone becomes an empty string, so Sms built here never holds
                     // null, unlike in the default branch.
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

               return zone.id;
            }
            case 17: {
               Double amount = (Double) value;

               // The format is always US currency whatever the device locale. For example, 12.5
               // becomes "$12.50".
               return NumberFormat.getCurrencyInstance(Locale.US).format(amount.doubleValue());
            }
            case 18: {
               CharSequence text = (CharSequence) value;

               KProperty<Object>[] properties = NewPaymentFragment.bindingProperties;

               return text.toString();
            }
            case 19: {
               CharSequence text = (CharSequence) value;

               KProperty<Object>[] properties = NewPaymentFragment.bindingProperties;

               return text.toString();
            }
            case 20: {
               Optional optional = (Optional) value;

               String text = (String) optional.value;
               // An empty Optional maps to "", never to null.
               if (text == null) {
                  text = "";
               }

               return text;
            }
            case 21: {
               OrderTrackingResponse response = (OrderTrackingResponse) value;

               DeliveryHero hero = response.deliveryHero;

               // The Optional is empty when there is no delivery hero or the hero has no display
               // name.
               return new Optional<>(hero != null ? hero.displayName : null);
            }
            // Every kind without its own case lands here, including 3 to 7, 22 and 23. The
            // Optional's value may be null and is passed to Sms as it is.
            default: {
               Optional optional = (Optional) value;

               int stability = OrderUpdatesForm.stability;

               return new NotificationChannel2.Sms((String) optional.value);
            }
         }
      } catch (Throwable thrown) {
         // Every throwable, checked ones included, is rethrown as it is rather than wrapped, so
         // callers see the original exception type.
         throw rethrow(thrown);
      }
   }

   @Override
   public String getTargetSdk(Object context) {
      ApplicationInfo applicationInfo = ((Context) context).getApplicationInfo();
      // Without ApplicationInfo the target SDK is reported as an empty string, otherwise as a
      // decimal such as "34".
      return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
   }

   @Override
   public boolean test(Object value) {

      Lifecycle.Event event = (Lifecycle.Event) value;

      // Only ON_RESUME passes. A null event gives false instead of throwing.
      return Lifecycle.Event.ON_RESUME == event;
   }

   @Override
   public void configure(SentryOptions options) {
      SentryAndroid.a((SentryAndroidOptions) options);
   }

   @Override
   public void run(Scope scope) {
      scope.clear();
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast lets T be inferred as an unchecked type at the call site, so checked
      // exceptions escape with no throws clause. The return type lets callers write "throw
      // rethrow(...)" to end a path.
      throw (T) thrown;
   }
}
