/*
 * Groups unrelated callbacks in one class, so that a preset instance can serve as a version
 * extractor, a deferred handler or an RxJava function. The int kind picks the branch in a and
 * apply, while extract and handle ignore it. apply turns delivery-profile responses, places,
 * optionals, response bodies and throwables into app models, events or navigation actions, and it
 * derives an order's tracking status from the order's timestamps and restaurant list. a throws
 * UnsupportedOperationException for every kind.
 */
package app.mapping2;

import android.content.Context;
import android.util.JsonReader;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.libraries.places.api.model.Place;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import io.reactivex.functions.Function;

import java.time.LocalDate;
import java.time.LocalDateTime;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.navigation2.NavAction;

import alvotor.mobile.android.data.model.OrderTrackingResponse;
import alvotor.mobile.android.data.model.RestaurantTracking;
import alvotor.mobile.android.data.model.profile.DeliveryProfile;
import alvotor.mobile.android.data.model.profile.DeliveryProfileDTO;
import alvotor.mobile.android.data.model.profile.DeliveryResponse;

import okhttp3.ResponseBody;

import app.addresslist.handlers.DeliveryEvent;

import app.core.Optional;

import places.PlaceProfilesKt;

import timber.log.Timber;

/**
 * Several small callbacks grouped in one class; {@code kind} selects which one runs.
 * Not implemented here: data-transport's SQLiteEventStore.Function (package-private) and
 * Crashlytics' report-JSON ObjectParser (firebase-crashlytics is not served); their methods stay.
 */
public final class ModelMapper implements
    LibraryVersionComponent.VersionExtractor,
    Deferred.DeferredHandler,
    Function {

    /**
     * Presets exist for kinds 0 to 19 except 3, which only a direct constructor call produces.
     * apply has cases for 0 and for 5 to 18, so kinds 1 to 4 and 19 run its default branch.
     */
    public final int kind;

    public static final ModelMapper TIMEOUT_DB_MAPPER = new ModelMapper(0);
    public static final ModelMapper PROFILE_FILTER = new ModelMapper(1);
    public static final ModelMapper PROFILE_LIST_MAPPER = new ModelMapper(2);
    public static final ModelMapper EMPTY_RESULT_MAPPER = new ModelMapper(4);
    public static final ModelMapper EXTRA_RESULT_MAPPER = new ModelMapper(5);
    public static final ModelMapper ERROR_RESULT_MAPPER = new ModelMapper(6);
    public static final ModelMapper STATUS_MAPPER = new ModelMapper(7);
    public static final ModelMapper COMPLETE_MAPPER = new ModelMapper(8);
    public static final ModelMapper ERROR_LOGGER = new ModelMapper(9);
    public static final ModelMapper ERROR_RESULT_MAPPER_2 = new ModelMapper(10);
    public static final ModelMapper PROFILE_WRAPPER = new ModelMapper(11);
    public static final ModelMapper PLACE_WRAPPER = new ModelMapper(12);
    public static final ModelMapper REGION_MAPPER = new ModelMapper(13);
    public static final ModelMapper TEXT_MAPPER = new ModelMapper(14);
    public static final ModelMapper TEXT_MAPPER_2 = new ModelMapper(15);
    public static final ModelMapper TEXT_MAPPER_3 = new ModelMapper(16);
    public static final ModelMapper NON_NULL_STATUS = new ModelMapper(17);
    public static final ModelMapper TRACKING_MAPPER = new ModelMapper(18);
    public static final ModelMapper INSTALLER_MAPPER = new ModelMapper(19);

    /**
     * Returns the package name of the app's installer with every space and slash replaced by an
     * underscore, so "a b/c" becomes "a_b_c". When no installer is recorded, it returns an empty
     * string.
     */
    @Override
    public String extract(Object obj) {
        Context context = (Context) obj;
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // Spaces and slashes become underscores, as FirebaseCommonRegistrar's private safeValue does.
        return installerPackageName != null ? installerPackageName.replace(' ', '_').replace('/', '_') : "";
    }

    @Override
    public void handle(Provider provider) {
        // Only read b8.t_2.c, a Firebase-internal constant, to no effect. The provider argument is
        // not used.
    }

    public Object a(JsonReader jsonReader) throws IOException {
        // Kind 3 parses with j8.a_2.d. Every other kind, including all named constants, uses
        // j8.a_2.a. Both are Crashlytics' private report parsers; firebase-crashlytics is not served.
        switch (this.kind) {
            case 3:
                throw new UnsupportedOperationException("Crashlytics report JSON");
            default:
                throw new UnsupportedOperationException("Crashlytics report JSON");
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 never returns; it always throws, with the input throwable as the cause.
                throw new SynchronizationException("Timed out while trying to open db.", (Throwable) obj);
            case 5:
                Intrinsics.checkNotNullParameter((Optional) obj, "it");
                String str = (String) ((Optional) obj).getValue();
                // True only for a non-null, non-empty string. Only the length is checked, so ""
                // gives false while " " gives true.
                return Boolean.valueOf(str != null && (str.length() == 0) == false);
            case 6:
                // Yields Unit whatever the input, which is not even null-checked here.
                return Unit.INSTANCE;
            case 7:
                DeliveryResponse deliveryResponse = (DeliveryResponse) obj;
                Intrinsics.checkNotNullParameter(deliveryResponse, "response");
                Iterable iterable = deliveryResponse.getProfiles();
                // A first pass filters and a second pass maps. The nickname log runs before the
                // filter, so dropped profiles are logged too, but only while a Timber tree is
                // planted.
                ArrayList arrayList = new ArrayList();
                for (Object obj2 : iterable) {
                    DeliveryProfileDTO deliveryProfileDTO = (DeliveryProfileDTO) obj2;
                    if (Timber.treeCount() > 0) {
                        Timber.Forest.d((Throwable) null, "Profile: '" + deliveryProfileDTO.getNickname() + "'", new Object[0]);
                    }
                    String str2 = deliveryProfileDTO.getNickname();
                    // Profiles whose name is null or blank are dropped before mapping.
                    if (!(str2 == null || StringsKt.isBlank(str2))) {
                        arrayList.add(obj2);
                    }
                }
                // The filtered list is a collection, so collectionSizeOrDefault returns its size
                // and the output list is sized exactly.
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    DeliveryProfileDTO deliveryProfileDTO2 = (DeliveryProfileDTO) it.next();
                    // Each null string field becomes "" and a null lat or lng becomes 0.0, so
                    // DeliveryProfile never receives those nulls; the id is passed on as read.
                    arrayList2.add(new DeliveryProfile(deliveryProfileDTO2.getId(),
                            deliveryProfileDTO2.getNickname() == null ? "" : deliveryProfileDTO2.getNickname(),
                            deliveryProfileDTO2.getStreet() == null ? "" : deliveryProfileDTO2.getStreet(),
                            deliveryProfileDTO2.getUnitNo() == null ? "" : deliveryProfileDTO2.getUnitNo(),
                            deliveryProfileDTO2.getCity() == null ? "" : deliveryProfileDTO2.getCity(),
                            deliveryProfileDTO2.getState() == null ? "" : deliveryProfileDTO2.getState(),
                            deliveryProfileDTO2.getZip() == null ? "" : deliveryProfileDTO2.getZip(),
                            deliveryProfileDTO2.getLat() == null ? 0.0 : deliveryProfileDTO2.getLat().doubleValue(),
                            deliveryProfileDTO2.getLng() == null ? 0.0 : deliveryProfileDTO2.getLng().doubleValue(),
                            deliveryProfileDTO2.getPhone() == null ? "" : deliveryProfileDTO2.getPhone(),
                            deliveryProfileDTO2.getPhoneExt() == null ? "" : deliveryProfileDTO2.getPhoneExt(),
                            deliveryProfileDTO2.getZoneID() == null ? "" : deliveryProfileDTO2.getZoneID(),
                            deliveryProfileDTO2.getDescription() == null ? "" : deliveryProfileDTO2.getDescription(),
                            deliveryProfileDTO2.getDirections() == null ? "" : deliveryProfileDTO2.getDirections()));
                }
                return arrayList2;
            case 8:
                // The response body is only null-checked and then discarded.
                Intrinsics.checkNotNullParameter((ResponseBody) obj, "it");
                return Unit.INSTANCE;
            case 9:
                // The throwable is only null-checked and then dropped; the result is Unit.
                Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                return Unit.INSTANCE;
            case 10:
                Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                // Any throwable leads to the dashboard action.
                return NavAction.LaunchDashboard.INSTANCE;
            case 11:
                DeliveryProfile deliveryProfile = (DeliveryProfile) obj;
                Intrinsics.checkNotNullParameter(deliveryProfile, "it");
                // Emits the given profile unchanged as a ProfileChanged event.
                return new DeliveryEvent.ProfileChanged(deliveryProfile);
            case 12:
                Place place = (Place) obj;
                Intrinsics.checkNotNullParameter(place, "place");
                // Converts the chosen place into a delivery profile, passing null as the second
                // argument.
                return new DeliveryEvent.ProfileChanged(PlaceProfilesKt.toDeliveryProfile(place, null));
            case 13:
                Intrinsics.checkNotNullParameter((ResponseBody) obj, "it");
                // Any ResponseBody value maps to the Email channel.
                return app.delivery.NotificationChannel2.Email.INSTANCE;
            case 14:
                // Kinds 14, 15 and 16 all perform this same conversion to a String.
                return ((CharSequence) obj).toString();
            case 15:
                return ((CharSequence) obj).toString();
            case 16:
                return ((CharSequence) obj).toString();
            case 17:
                Optional optional = (Optional) obj;
                Intrinsics.checkNotNullParameter(optional, "it");
                // True when the Optional holds a non-null value, false when it is empty.
                return Boolean.valueOf(optional.getValue() != null);
            case 18:
                OrderTrackingResponse orderTrackingResponse = (OrderTrackingResponse) obj;
                Intrinsics.checkNotNullParameter(orderTrackingResponse, "it");
                Object obj2;
                // Statuses are tried in priority order: delivered, en route, at a restaurant,
                // dispatched, and then estimated, scheduled or due. For a delivered order, the
                // restaurants are scanned from the end for the first one with an at-rest time; if
                // no restaurant has one, the order reports Placed even though it has a delivery
                // time.
                LocalDateTime localDateTime = orderTrackingResponse.getTimeDelivered();
                if (localDateTime != null) {
                    List<RestaurantTracking> list = orderTrackingResponse.getRestaurants();
                    ListIterator<RestaurantTracking> listIterator = list.listIterator(list.size());
                    while (true) {
                        if (!listIterator.hasPrevious()) {
                            obj2 = null;
                            break;
                        }
                        obj2 = listIterator.previous();
                        if (((RestaurantTracking) obj2).getAtRestTime() != null) {
                            break;
                        }
                    }
                    RestaurantTracking restaurantTracking = (RestaurantTracking) obj2;
                    if (restaurantTracking == null) {
                        return OrderTrackingResponse.TrackingStatus.Placed.INSTANCE;
                    }
                    return new OrderTrackingResponse.TrackingStatus.Delivered(restaurantTracking.getAtRestTime(), orderTrackingResponse.getTimeDelivered());
                }
                // With no delivery time, an en-route time gives EnRoute, which carries that time
                // and the delivery estimate.
                LocalDateTime localDateTime2 = orderTrackingResponse.getTimeEnroute();
                if (localDateTime2 != null) {
                    return new OrderTrackingResponse.TrackingStatus.EnRoute(localDateTime2, orderTrackingResponse.getTimeDeliveryEst());
                }
                // With neither a delivery time nor an en-route time, a backward scan looks for the
                // latest restaurant with an at-rest time. For restaurants [A at 12:00, B with
                // none], it skips B and stops at A.
                List<RestaurantTracking> list2 = orderTrackingResponse.getRestaurants();
                ListIterator<RestaurantTracking> listIterator2 = list2.listIterator(list2.size());
                while (true) {
                    if (!listIterator2.hasPrevious()) {
                        obj2 = null;
                        break;
                    } else {
                        obj2 = listIterator2.previous();
                        if (((RestaurantTracking) obj2).getAtRestTime() != null) {
                            break;
                        }
                    }
                }
                if (obj2 != null) {
                    // A second backward scan finds that same restaurant, and RestaurantStep
                    // carries it, its at-rest time and the delivery estimate.
                    List<RestaurantTracking> list3 = orderTrackingResponse.getRestaurants();
                    ListIterator<RestaurantTracking> listIterator3 = list3.listIterator(list3.size());
                    while (true) {
                        if (!listIterator3.hasPrevious()) {
                            throw new NoSuchElementException("List contains no element matching the predicate.");
                        }
                        RestaurantTracking restaurantTracking2 = listIterator3.previous();
                        LocalDateTime localDateTime3 = restaurantTracking2.getAtRestTime();
                        if (localDateTime3 != null) {
                            if (localDateTime3 == null) {
                                return OrderTrackingResponse.TrackingStatus.Placed.INSTANCE;
                            }
                            return new OrderTrackingResponse.TrackingStatus.RestaurantStep(restaurantTracking2, localDateTime3, orderTrackingResponse.getTimeDeliveryEst());
                        }
                    }
                } else {
                    // With no restaurant at rest, a dispatch time gives Dispatched together with
                    // the delivery estimate.
                    LocalDateTime localDateTime4 = orderTrackingResponse.getTimeDispatched();
                    if (localDateTime4 != null) {
                        return new OrderTrackingResponse.TrackingStatus.Dispatched(localDateTime4, orderTrackingResponse.getTimeDeliveryEst());
                    }
                    // An order not placed for later gets Estimated from the delivery estimate. A
                    // later order with no due time falls back to Placed.
                    boolean z = orderTrackingResponse.getLaterOrder();
                    if (!z) {
                        return new OrderTrackingResponse.TrackingStatus.Estimated(orderTrackingResponse.getTimeDeliveryEst());
                    }
                    if (!z || orderTrackingResponse.getTimeDue() == null) {
                        return OrderTrackingResponse.TrackingStatus.Placed.INSTANCE;
                    }
                    // The due date is compared with LocalDate.now() in the system default zone.
                    // The same day gives Scheduled and any other day gives Due, and both carry the
                    // due time.
                    return Intrinsics.areEqual(LocalDate.now(), orderTrackingResponse.getTimeDue().toLocalDate()) ? new OrderTrackingResponse.TrackingStatus.Scheduled(orderTrackingResponse.getTimeDue()) : new OrderTrackingResponse.TrackingStatus.Due(orderTrackingResponse.getTimeDue());
                }
            default:
                // Reached by kinds 1 to 4 and 19, which have no case above; the result is the
                // order's id.
                OrderTrackingResponse orderTrackingResponse2 = (OrderTrackingResponse) obj;
                Intrinsics.checkNotNullParameter(orderTrackingResponse2, "it");
                return orderTrackingResponse2.getId();
        }
    }

    /**
     * Accepts any int. Values without a case in apply run its default branch.
     */
    public ModelMapper(int i) {
        this.kind = i;
    }
}
