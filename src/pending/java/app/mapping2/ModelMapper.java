package app.mapping2;

import android.content.Context;
import android.util.JsonReader;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.libraries.places.api.model.Place;
import com.google.firebase.FirebaseCommonRegistrar;

import j$.time.LocalDate;
import j$.time.LocalDateTime;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

import app.mapping2.o_2;

import app.navigation2.NavAction;

import alvotor.mobile.android.data.model.OrderTrackingResponse;
import alvotor.mobile.android.data.model.RestaurantTracking;
import alvotor.mobile.android.data.model.profile.DeliveryProfile;
import alvotor.mobile.android.data.model.profile.DeliveryProfileDTO;
import alvotor.mobile.android.data.model.profile.DeliveryResponse;

import tc.f0_2;

import app.addresslist.handlers.DeliveryEvent;

import app.core.Optional;

/**
 * Several small callbacks grouped in one class; {@code kind} selects which one runs.
 */
public final class ModelMapper implements
    o_2.b_2,
    h9.g_2.a_2,
    z8.a_2.a_3,
    j8.a_2.a_3,
    ra.e_2 {

    /**
     * Set at construction. No constant uses kind 3, and in apply kinds 1 to 4 and 19 fall into the
     * default branch.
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
     * Looks up the installer package of this app. When the package manager reports none, the
     * result is an empty string rather than null.
     */
    @Override
    public String b(Object obj) {
        Context context = (Context) obj;
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    @Override
    public void e(z8.b_2 provider) {
        // Only reads b8.t_2.c. The provider argument is not used.
        int i = b8.t_2.c;
    }

    @Override
    public Object a(JsonReader jsonReader) throws IOException {
        // Kind 3 parses with j8.a_2.d. Every other kind, including all named constants, uses
        // j8.a_2.a.
        switch (this.kind) {
            case 3:
                return j8.a_2.d(jsonReader);
            default:
                return j8.a_2.a(jsonReader);
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // Always throws, keeping the incoming throwable as the cause.
                throw new SynchronizationException("Timed out while trying to open db.", (Throwable) obj);
            case 5:
                t3.b_2.i((Optional) obj, "it");
                String str = (String) ((Optional) obj).value;
                // True only for a non-empty string. An empty Optional and a present empty string
                // both give false.
                return Boolean.valueOf(str != null && (str.length() == 0) == false);
            case 6:
                return nb.p_2.a;
            case 7:
                DeliveryResponse deliveryResponse = (DeliveryResponse) obj;
                t3.b_2.i(deliveryResponse, "response");
                Iterable iterable = deliveryResponse.profiles;
                ArrayList arrayList = new ArrayList();
                for (Object obj2 : iterable) {
                    DeliveryProfileDTO deliveryProfileDTO = (DeliveryProfileDTO) obj2;
                    // Each name is logged before filtering, so profiles dropped below still appear
                    // in the log.
                    if (eg.a_2.b() > 0) {
                        eg.a_2.a.l(null, "Profile: '" + deliveryProfileDTO.name + "'", new Object[0]);
                    }
                    String str2 = deliveryProfileDTO.name;
                    // Profiles whose name is null, or for which gc.i_2.Y0 is true, are dropped
                    // before mapping.
                    if (!(str2 == null || gc.i_2.Y0(str2))) {
                        arrayList.add(obj2);
                    }
                }
                ArrayList arrayList2 = new ArrayList(ob.f.u0(arrayList, 10));
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    DeliveryProfileDTO deliveryProfileDTO2 = (DeliveryProfileDTO) it.next();
                    // Null text fields become "" and missing coordinates become 0.0, so
                    // DeliveryProfile never receives null for them. id is passed on as it comes.
                    arrayList2.add(new DeliveryProfile(deliveryProfileDTO2.id,
                            deliveryProfileDTO2.type == null ? "" : deliveryProfileDTO2.type,
                            deliveryProfileDTO2.name == null ? "" : deliveryProfileDTO2.name,
                            deliveryProfileDTO2.address == null ? "" : deliveryProfileDTO2.address,
                            deliveryProfileDTO2.address2 == null ? "" : deliveryProfileDTO2.address2,
                            deliveryProfileDTO2.city == null ? "" : deliveryProfileDTO2.city,
                            deliveryProfileDTO2.state == null ? "" : deliveryProfileDTO2.state,
                            deliveryProfileDTO2.latitude == null ? 0.0 : deliveryProfileDTO2.latitude.doubleValue(),
                            deliveryProfileDTO2.longitude == null ? 0.0 : deliveryProfileDTO2.longitude.doubleValue(),
                            deliveryProfileDTO2.zip == null ? "" : deliveryProfileDTO2.zip,
                            deliveryProfileDTO2.phone == null ? "" : deliveryProfileDTO2.phone,
                            deliveryProfileDTO2.building == null ? "" : deliveryProfileDTO2.building,
                            deliveryProfileDTO2.room == null ? "" : deliveryProfileDTO2.room,
                            deliveryProfileDTO2.directions == null ? "" : deliveryProfileDTO2.directions));
                }
                return arrayList2;
            case 8:
                t3.b_2.i((f0_2) obj, "it");
                return nb.p_2.a;
            case 9:
                t3.b_2.i((Throwable) obj, "it");
                return nb.p_2.a;
            case 10:
                t3.b_2.i((Throwable) obj, "it");
                return NavAction.LaunchDashboard.INSTANCE;
            case 11:
                DeliveryProfile deliveryProfile = (DeliveryProfile) obj;
                t3.b_2.i(deliveryProfile, "it");
                return new DeliveryEvent.ProfileChanged(deliveryProfile);
            case 12:
                Place place = (Place) obj;
                t3.b_2.i(place, "place");
                // A picked Place is turned into a delivery profile and emitted as ProfileChanged.
                return new DeliveryEvent.ProfileChanged(td.EmptySerializers.toDeliveryProfile(place, null, 1));
            case 13:
                t3.b_2.i((f0_2) obj, "it");
                // Any f0_2 value maps to the Email channel.
                return app.delivery.NotificationChannel2.Email.instance;
            case 14:
                return ((CharSequence) obj).toString();
            case 15:
                return ((CharSequence) obj).toString();
            case 16:
                return ((CharSequence) obj).toString();
            case 17:
                Optional optional = (Optional) obj;
                t3.b_2.i(optional, "it");
                return Boolean.valueOf(optional.value != null);
            case 18:
                // Statuses are tried in priority order: delivered, en route, restaurant step,
                // dispatched, and then estimate, placed, scheduled or due.
                OrderTrackingResponse orderTrackingResponse = (OrderTrackingResponse) obj;
                t3.b_2.i(orderTrackingResponse, "it");
                Object obj2;
                LocalDateTime localDateTime = orderTrackingResponse.timeDelivered;
                if (localDateTime != null) {
                    List<RestaurantTracking> list = orderTrackingResponse.restaurants;
                    // The search runs from the end, so the last restaurant in the list with a
                    // readyTime is used. If none has one, the result is Placed even though
                    // timeDelivered is set.
                    ListIterator<RestaurantTracking> listIterator = list.listIterator(list.size());
                    while (true) {
                        if (!listIterator.hasPrevious()) {
                            obj2 = null;
                            break;
                        }
                        obj2 = listIterator.previous();
                        if (((RestaurantTracking) obj2).readyTime != null) {
                            break;
                        }
                    }
                    RestaurantTracking restaurantTracking = (RestaurantTracking) obj2;
                    if (restaurantTracking == null) {
                        return OrderTrackingResponse.TrackingStatus.Placed.instance;
                    }
                    return new OrderTrackingResponse.TrackingStatus.Delivered(restaurantTracking.readyTime, orderTrackingResponse.timeDelivered);
                }
                LocalDateTime localDateTime2 = orderTrackingResponse.timeEnroute;
                if (localDateTime2 != null) {
                    return new OrderTrackingResponse.TrackingStatus.EnRoute(localDateTime2, orderTrackingResponse.timeDeliveryEst);
                }
                // Same backward search. Any restaurant with a readyTime puts the order in
                // RestaurantStep ahead of Dispatched.
                List<RestaurantTracking> list2 = orderTrackingResponse.restaurants;
                ListIterator<RestaurantTracking> listIterator2 = list2.listIterator(list2.size());
                while (true) {
                    if (!listIterator2.hasPrevious()) {
                        obj2 = null;
                        break;
                    } else {
                        obj2 = listIterator2.previous();
                        if (((RestaurantTracking) obj2).readyTime != null) {
                            break;
                        }
                    }
                }
                if (obj2 != null) {
                    // Repeats the search to get the restaurant itself. One was just found in the
                    // same list, so the exception below is not reached.
                    List<RestaurantTracking> list3 = orderTrackingResponse.restaurants;
                    ListIterator<RestaurantTracking> listIterator3 = list3.listIterator(list3.size());
                    while (true) {
                        if (!listIterator3.hasPrevious()) {
                            throw new NoSuchElementException("List contains no element matching the predicate.");
                        }
                        RestaurantTracking restaurantTracking2 = listIterator3.previous();
                        LocalDateTime localDateTime3 = restaurantTracking2.readyTime;
                        if (localDateTime3 != null) {
                            if (localDateTime3 == null) {
                                return OrderTrackingResponse.TrackingStatus.Placed.instance;
                            }
                            return new OrderTrackingResponse.TrackingStatus.RestaurantStep(restaurantTracking2, localDateTime3, orderTrackingResponse.timeDeliveryEst);
                        }
                    }
                } else {
                    LocalDateTime localDateTime4 = orderTrackingResponse.timeDispatched;
                    if (localDateTime4 != null) {
                        return new OrderTrackingResponse.TrackingStatus.Dispatched(localDateTime4, orderTrackingResponse.timeDeliveryEst);
                    }
                    boolean z = orderTrackingResponse.laterOrder;
                    if (!z) {
                        return new OrderTrackingResponse.TrackingStatus.Estimated(orderTrackingResponse.timeDeliveryEst);
                    }
                    // A later order without timeDue falls back to Placed.
                    if (!z || orderTrackingResponse.timeDue == null) {
                        return OrderTrackingResponse.TrackingStatus.Placed.instance;
                    }
                    // LocalDate.now() uses the device's default time zone. A timeDue on today's
                    // date gives Scheduled, and any other date gives Due; a due time of tomorrow
                    // at 18:00 gives Due.
                    return t3.b_2.c(LocalDate.now(), orderTrackingResponse.timeDue.toLocalDate()) ? new OrderTrackingResponse.TrackingStatus.Scheduled(orderTrackingResponse.timeDue) : new OrderTrackingResponse.TrackingStatus.Due(orderTrackingResponse.timeDue);
                }
            default:
                // Reached by kind 19 and by kinds 1 to 4. It returns the order id of an
                // OrderTrackingResponse, and any other input fails the cast.
                OrderTrackingResponse orderTrackingResponse2 = (OrderTrackingResponse) obj;
                t3.b_2.i(orderTrackingResponse2, "it");
                return orderTrackingResponse2.order.id;
        }
    }

    public ModelMapper(int i) {
        this.kind = i;
    }
}
