/*
 * Bundles unrelated callbacks in one class, so that a single preset instance can be passed
 * wherever a version extractor, transformer, success continuation, RxJava function or task
 * completion listener is expected. The int kind is fixed at construction and picks the branch
 * inside a and apply, while extract, onComplete and then ignore it. apply maps cursors, API
 * responses, payment profiles, UI events and order-tracking data into app models, navigation
 * actions or exceptions, and any throwable raised inside it leaves unchanged through sneakyThrow.
 * a reads a JSON object describing a binary image, checks its required keys and then throws.
 */
package app.mapping2;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;

import com.appsflyer.AppsFlyerLib;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.onesignal.OSSubscriptionStateChanges;

import app.json.JsonElement;

import errors.AppException;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableTimer;
import io.reactivex.schedulers.Schedulers;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import app.model2.PaymentMethod;
import app.model2.PaymentMethod.CreditCard;
import app.model2.PaymentMethod.TokenPayment;

import app.navigation2.NavAction;

import alvotor.mobile.android.data.api.ApiResponse;
import alvotor.mobile.android.data.model.OrderTrackingResponse;
import alvotor.mobile.android.data.model.PaymentProfileDTO;
import alvotor.mobile.android.data.model.PaymentProfileResponse;
import alvotor.mobile.android.data.model.Zone;

import okhttp3.ResponseBody;

import app.addresslist.handlers.DeliveryEvent;
import app.addresslist.handlers.DeliveryUiEvent;
import app.addresslist.handlers.SelectionResult;

import app.core.CardBrand;
import app.core.Optional;

import places.PlaceProfilesKt;

import timber.log.Timber;

/**
 * Several small callbacks grouped in one class; {@code kind} selects which one runs.
 * Not implemented here: data-transport's SQLiteEventStore.Function (package-private) and
 * Crashlytics' report-JSON ObjectParser (firebase-crashlytics is not served); their methods stay.
 */
public final class FunctionDispatcher implements
    LibraryVersionComponent.VersionExtractor,
    Transformer,
    SuccessContinuation,
    Function,
    OnCompleteListener {

    /**
     * Fixed per instance; a and apply switch on it, while extract, onComplete and then behave the
     * same for every kind. A kind with no matching case runs the default branch of each switch.
     */
    public final int kind;

    /**
     * Shared preset instances for kinds 0 to 23. Each one holds only its final kind, so reusing a
     * preset across calls carries no state between them.
     */
    public static final FunctionDispatcher PARSE_ERROR_WRAPPER = new FunctionDispatcher(0);
    public static final FunctionDispatcher FIRST_LONG_READER = new FunctionDispatcher(1);
    public static final FunctionDispatcher BLOB_CONCATENATOR = new FunctionDispatcher(2);
    public static final FunctionDispatcher RETRY_DELAY = new FunctionDispatcher(3);
    public static final FunctionDispatcher JSON_PARSER = new FunctionDispatcher(4);
    public static final FunctionDispatcher NAME_EXTRACTOR = new FunctionDispatcher(5);
    public static final FunctionDispatcher UTF8_BYTES_ENCODER = new FunctionDispatcher(6);
    public static final FunctionDispatcher PROFILE_LIST_MAPPER = new FunctionDispatcher(7);
    public static final FunctionDispatcher RETRY_COUNT_LOGGER = new FunctionDispatcher(8);
    public static final FunctionDispatcher ZONE_MAPPER = new FunctionDispatcher(9);
    public static final FunctionDispatcher PAYMENT_PROFILE_MAPPER = new FunctionDispatcher(10);
    public static final FunctionDispatcher RESPONSE_CHECKER = new FunctionDispatcher(11);
    public static final FunctionDispatcher RESPONSE_COMPLETER = new FunctionDispatcher(12);
    public static final FunctionDispatcher ZONE_CONVERTER = new FunctionDispatcher(13);
    public static final FunctionDispatcher ERROR_MAPPER = new FunctionDispatcher(14);
    public static final FunctionDispatcher TOKEN_MAPPER = new FunctionDispatcher(15);
    public static final FunctionDispatcher DELIVERY_EVENT_MAPPER = new FunctionDispatcher(16);
    public static final FunctionDispatcher THROWABLE_WRAPPER = new FunctionDispatcher(17);
    public static final FunctionDispatcher CHAR_SEQUENCE_STRING = new FunctionDispatcher(18);
    public static final FunctionDispatcher CHAR_SEQUENCE_STRING_2 = new FunctionDispatcher(19);
    public static final FunctionDispatcher CHAR_SEQUENCE_STRING_3 = new FunctionDispatcher(20);
    public static final FunctionDispatcher NON_NULL_CHECKER = new FunctionDispatcher(21);
    public static final FunctionDispatcher DEFAULT_HANDLER = new FunctionDispatcher(22);
    public static final FunctionDispatcher TRACKING_SELECTOR = new FunctionDispatcher(23);

    /**
     * Reads one JSON object key by key. Unknown keys are passed over with skipValue, which keeps
     * the reader positioned for whatever follows the object. Kind 4 throws before it reads
     * anything.
     */
    public Object a(JsonReader jsonReader) throws IOException {
        switch (this.kind) {
            case 4:
                // Crashlytics' private event parser (j8.a_2.b); firebase-crashlytics is not served.
                throw new UnsupportedOperationException("Crashlytics report JSON");
            default:
                // Boxed holders let a missing key be told apart from a zero value once the loop
                // ends.
                Long l = null;
                Long l2 = null;
                String str = null;
                String str2 = null;
                // beginObject and the endObject after the loop must pair, so the reader finishes
                // just past this object.
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    switch (jsonReader.nextName()) {
                        case "baseAddress":
                            l = jsonReader.nextLong();
                            break;
                        case "name":
                            str = jsonReader.nextString();
                            Objects.requireNonNull(str, "Null name");
                            break;
                        case "size":
                            l2 = jsonReader.nextLong();
                            break;
                        case "uuid":
                            // Flag 2 is Base64.NO_WRAP. The decoded bytes become the uuid string
                            // with UTF-8 as the charset. uuid stays null when the key is absent,
                            // and that is allowed.
                            byte[] decode = Base64.decode(jsonReader.nextString(), 2);
                            str2 = new String(decode, Charset.forName("UTF-8"));
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // The names of missing required keys are collected in the order baseAddress, size,
                // name, each with a leading space; an object with only name yields "Missing
                // required properties: baseAddress size". uuid is not required.
                String str3 = "";
                if (l == null) {
                    str3 = str3 + " baseAddress";
                }
                if (l2 == null) {
                    str3 = str3 + " size";
                }
                if (str == null) {
                    str3 = str3 + " name";
                }
                if (!str3.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:" + str3);
                }
                // The values made Crashlytics' BinaryImage (i8.n_2), a class of firebase-crashlytics,
                // which is not served.
                throw new UnsupportedOperationException("Crashlytics BinaryImage");
        }
    }

    /**
     * Once the task completes, whatever its outcome, sends the same request_review event to
     * Firebase Analytics and then to AppsFlyer; the task itself is only null-checked.
     */
    @Override
    public void onComplete(Task task) {
        Intrinsics.checkNotNullParameter(task, "it");
        FirebaseAnalytics analytics = app.core.AnalyticsBootstrap.analytics;
        // If analytics is unset, the Kotlin intrinsic throws before either event is logged. The
        // throw null after it is never reached and only ends the branch for the compiler.
        if (analytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analytics");
            throw null;
        }
        analytics.logEvent("request_review", null);
        Map emptyMap = MapsKt.emptyMap();
        // AppsFlyer receives the application context from core.AppContext and an empty map of
        // event values.
        AppsFlyerLib.getInstance().logEvent(core.AppContext.INSTANCE.get(), "request_review", emptyMap);
    }

    @Override
    public Object apply(Object o) {
        // Every branch runs inside this try, so any throwable, checked or not, is rethrown as it
        // is by sneakyThrow instead of being wrapped.
        try {
            switch (this.kind) {
                case 0:
                    // Kind 0 never returns; it always throws, with the input throwable as the
                    // cause.
                    throw new SynchronizationException("Timed out while trying to acquire the lock.", (Throwable) o);
                case 1:
                    Cursor cursor = (Cursor) o;
                    // Only the first column of the first row is read; an empty cursor yields null.
                    if (cursor.moveToNext()) {
                        return Long.valueOf(cursor.getLong(0));
                    }
                    return null;
                case 2:
                    Cursor cursor2 = (Cursor) o;
                    List<byte[]> arrayList = new ArrayList<>();
                    // Works in two passes. The first collects each row's blob from column 0 and
                    // totals their lengths, and the second copies the blobs back to back. Blobs of
                    // 3 and 5 bytes give an 8-byte array with the second blob starting at offset
                    // 3; an empty cursor gives a zero-length array.
                    int i = 0;
                    while (cursor2.moveToNext()) {
                        byte[] blob = cursor2.getBlob(0);
                        arrayList.add(blob);
                        i += blob.length;
                    }
                    byte[] bArr = new byte[i];
                    int i2 = 0;
                    for (int i3 = 0; i3 < arrayList.size(); i3++) {
                        byte[] bArr2 = arrayList.get(i3);
                        System.arraycopy(bArr2, 0, bArr, i2, bArr2.length);
                        i2 += bArr2.length;
                    }
                    return bArr;
                case 6:
                    // Serialized a Crashlytics report (i8.a0_2) through its JSON transform (m8.a_2.b)
                    // as UTF-8; firebase-crashlytics is not served.
                    throw new UnsupportedOperationException("Crashlytics report JSON");
                case 8:
                    Integer num = (Integer) o;
                    Intrinsics.checkNotNullParameter(num, "retryCount");
                    // The retry count is logged only when Timber.treeCount() is positive.
                    if (Timber.treeCount() > 0) {
                        Timber.Forest.i((Throwable) null, "Retrying... " + num, new Object[0]);
                    }
                    // The returned timer emits once after 500 ms on the computation scheduler.
                    // Math.max(500, 0) is always 500, so the delay does not change with the retry
                    // count.
                    ObservableTimer timer = new ObservableTimer(Math.max(500L, 0L), TimeUnit.MILLISECONDS, Schedulers.computation());
                    return timer;
                case 9:
                    ApiResponse apiResponse = (ApiResponse) o;
                    Intrinsics.checkNotNullParameter(apiResponse, "response");
                    // A non-null success list is returned as it is. Otherwise the errors payload
                    // is cast to JsonElement and thrown as a ServerException, so the caller never
                    // receives a null list.
                    List list = (List) apiResponse.getSuccess();
                    if (list != null) {
                        return list;
                    }
                    throw new AppException.ServerException((JsonElement) apiResponse.getErrors());
                case 10:
                    PaymentProfileResponse paymentProfileResponse = (PaymentProfileResponse) o;
                    Intrinsics.checkNotNullParameter(paymentProfileResponse, "it");
                    Iterable<PaymentProfileDTO> iterable = paymentProfileResponse.getProfiles();
                    // Each profile yields at most one PaymentMethod. Profiles of any other type,
                    // or with a required field missing, are dropped, so the result can be shorter
                    // than the input or empty.
                    ArrayList arrayList2 = new ArrayList();
                    for (PaymentProfileDTO paymentProfileDTO : iterable) {
                        String str = paymentProfileDTO.getType();
                        PaymentMethod paymentMethod = null;
                        // A credit profile is kept only when both its card number and its card
                        // type are non-null; the id and nickname are passed on as read.
                        if (Intrinsics.areEqual(str, "credit")) {
                            String str2 = paymentProfileDTO.getCreditcardno();
                            if (str2 != null) {
                                String str3 = paymentProfileDTO.getCardtype();
                                if (str3 != null) {
                                    String str4 = paymentProfileDTO.getId();
                                    String str5 = paymentProfileDTO.getNickname();
                                    Locale locale = Locale.US;
                                    Intrinsics.checkNotNullExpressionValue(locale, "US");
                                    // Lowercasing with Locale.US keeps the match independent of
                                    // the device locale. For example, "VISA" becomes "visa" and
                                    // maps to VisaCardBrand, while an unlisted name such as "Amex"
                                    // stays UnknownCardBrand.
                                    String lowerCase = str3.toLowerCase(locale);
                                    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                                    CardBrand cardBrand = CardBrand.UnknownCardBrand.INSTANCE;
                                    switch (lowerCase) {
                                        case "american express":
                                            cardBrand = CardBrand.AmexCardBrand.INSTANCE;
                                            break;
                                        case "discover":
                                            cardBrand = CardBrand.DiscoverCardBrand.INSTANCE;
                                            break;
                                        case "mastercard":
                                            cardBrand = CardBrand.MastercardBrand.INSTANCE;
                                            break;
                                        case "visa":
                                            cardBrand = CardBrand.VisaCardBrand.INSTANCE;
                                            break;
                                    }
                                    // The boolean argument is true only when CVV_match equals the
                                    // string "0"; the last seven arguments are all empty strings.
                                    paymentMethod = new CreditCard(str4, str5, str2, cardBrand, Intrinsics.areEqual(paymentProfileDTO.getCVV_match(), "0"), "", "", "", "", "", "", "");
                                }
                            }
                        } else if (Intrinsics.areEqual(str, "studentcard")) {
                            // A studentcard profile is kept only when its student card value is
                            // non-null, and it becomes a TokenPayment carrying the profile id.
                            String str6 = paymentProfileDTO.getStudentcard();
                            if (str6 != null) {
                                paymentMethod = new TokenPayment(paymentProfileDTO.getId(), str6);
                            }
                        }
                        if (paymentMethod != null) {
                            arrayList2.add(paymentMethod);
                        }
                    }
                    return arrayList2;
                case 11:
                    ApiResponse apiResponse2 = (ApiResponse) o;
                    Intrinsics.checkNotNullParameter(apiResponse2, "response");
                    // The call succeeds only when errors is null and success is non-null; any
                    // other combination throws the shared UserExistsException instance.
                    if (apiResponse2.getErrors() == null) {
                        Object obj = apiResponse2.getSuccess();
                        if (obj != null) {
                            return Unit.INSTANCE;
                        }
                    }
                    throw AppException.UserExistsException.INSTANCE;
                case 12:
                    // The body is only null-checked and then discarded; every call yields Unit.
                    Intrinsics.checkNotNullParameter((ResponseBody) o, "it");
                    return Unit.INSTANCE;
                case 13:
                    Zone zone = (Zone) o;
                    Intrinsics.checkNotNullParameter(zone, "zone");
                    // Navigates to the restaurant list for the given zone's id.
                    return new NavAction.RestaurantList(zone.getId());
                case 14:
                    Intrinsics.checkNotNullParameter((Throwable) o, "it");
                    // Any throwable maps to the onboarding action, so the error itself is dropped.
                    return NavAction.LaunchOnBoarding.INSTANCE;
                case 15:
                    OSSubscriptionStateChanges state = (OSSubscriptionStateChanges) o;
                    Intrinsics.checkNotNullParameter(state, "it");
                    // Wraps the user id from the new subscription state in an Optional.
                    return new Optional(state.getTo().getUserId());
                case 16:
                    DeliveryUiEvent deliveryUiEvent = (DeliveryUiEvent) o;
                    Intrinsics.checkNotNullParameter(deliveryUiEvent, "event");
                    // ProfileSelected saves the chosen profile, and Refresh emits a ProfileChanged
                    // built from toDeliveryProfile(null, null). Any other subtype throws
                    // NoWhenBranchMatchedException.
                    if (deliveryUiEvent instanceof DeliveryUiEvent.ProfileSelected) {
                        return new DeliveryEvent.ProfileSaved(((DeliveryUiEvent.ProfileSelected) deliveryUiEvent).getProfile());
                    }
                    if (!(deliveryUiEvent instanceof DeliveryUiEvent.Refresh)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    return new DeliveryEvent.ProfileChanged(PlaceProfilesKt.toDeliveryProfile(null, null));
                case 17:
                    Throwable th = (Throwable) o;
                    Intrinsics.checkNotNullParameter(th, "throwable");
                    // Wraps the throwable as an error selection result instead of rethrowing it.
                    return new SelectionResult.ErrorResult(th);
                case 18:
                    // Kinds 18, 19 and 20 all perform this same conversion to a String.
                    return ((CharSequence) o).toString();
                case 19:
                    return ((CharSequence) o).toString();
                case 20:
                    return ((CharSequence) o).toString();
                case 21:
                    Optional optional = (Optional) o;
                    Intrinsics.checkNotNullParameter(optional, "it");
                    // True when the Optional holds a non-null value, false when it is empty.
                    return Boolean.valueOf(optional.getValue() != null);
                default:
                    // Reached by kinds 3, 4, 5, 7, 22 and 23, which have no case above. The input
                    // must be an OrderTrackingResponse, and the result is its delivery profile's
                    // directions.
                    OrderTrackingResponse orderTrackingResponse = (OrderTrackingResponse) o;
                    Intrinsics.checkNotNullParameter(orderTrackingResponse, "it");
                    return orderTrackingResponse.getDeliveryProfile().getDirections();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Checks device features in a fixed order, so a device that reports several types gets the
     * first match among tv, watch, auto and embedded. The embedded check runs only on API 26 (O)
     * and later, and a device with none of these features yields an empty string.
     */
    @Override
    public String extract(Object o) {
        Context context = (Context) o;
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            return "embedded";
        }
        return "";
    }

    /**
     * Accepts any int. Values without a case in a or apply run the default branches.
     */
    public FunctionDispatcher(int i) {
        this.kind = i;
    }

    /**
     * Ignores its argument and returns the result of Tasks.forResult(null).
     */
    @Override
    public Task then(Object o) {
        // Tasks.forResult gives an already completed task, so continuations chained on it run
        // without waiting.
        return Tasks.forResult(null);
    }

    // Rethrows any throwable unchanged, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
