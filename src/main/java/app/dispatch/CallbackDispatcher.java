package app.dispatch;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import androidx.lifecycle.Observer;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import alvotor.mobile.android.data.model.Zone;
import alvotor.mobile.android.data.model.profile.DeliveryProfile;
import alvotor.mobile.android.data.model.profile.DeliveryProfileDTO;
import alvotor.mobile.android.data.model.profile.DeliveryResponse;
import alvotor.mobile.android.navigation.dashboard.DashboardContainer;
import alvotor.mobile.android.screens.addresslist.DeliveryViewModel;

import app.addresslist.handlers.DeliveryEvent;
import app.addresslist.handlers.DeliveryUiEvent;
import app.addresslist.handlers.SelectionResult;
import app.navigation2.NavAction;

/**
 * Callbacks of the delivery-address pipeline and of the dashboard; {@code kind} selects which one
 * runs. As an observer, kind 0 runs an order-update push's navigation in the dashboard tab that
 * holds its destination.
 */
public final class CallbackDispatcher implements Function, Observer<Object> {

    /** Kind 13 of FunctionDispatcher (still pending): a Zone to its NavAction.RestaurantList. */
    public static final CallbackDispatcher ZONE_CONVERTER = new CallbackDispatcher(null, 13);

    public final Object target;
    public final int kind;

    public CallbackDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind != 0) {
            throw new IllegalArgumentException("kind " + kind);
        }
        NavAction action = (NavAction) value;
        ((DashboardContainer) target).navigateToDestination(action.getActionId(), action.getArgs(), null);
    }

    @Override
    public Object apply(Object it) {
        switch (kind) {
            case 7: {
                // A changed profile is resolved to the zone that serves its address; a failed
                // lookup becomes an ErrorResult carrying the failure.
                DeliveryViewModel viewModel = (DeliveryViewModel) target;
                DeliveryProfile profile = ((DeliveryEvent.ProfileChanged) it).getProfile();
                if (profile == null) {
                    return Observable.just(SelectionResult.Unselected.INSTANCE);
                }
                String address = profile.getStreet() + " " + profile.getCity() + " " + profile.getState() + " "
                        + profile.getZip();
                Place place = Place.builder().setFormattedAddress(address).build();
                return viewModel.getZoneLookup().d(place)
                        .map(zone -> (SelectionResult) new SelectionResult.ZoneProfileSelected(profile, zone))
                        .onErrorReturn(SelectionResult.ErrorResult::new)
                        .toObservable();
            }
            case 8: {
                // The backend's profiles become the app's, with missing text as "" and missing
                // coordinates as 0.0.
                List<DeliveryProfile> profiles = new ArrayList<>();
                for (DeliveryProfileDTO dto : ((DeliveryResponse) it).getProfiles()) {
                    profiles.add(new DeliveryProfile(dto.getId(),
                            dto.getNickname() == null ? "" : dto.getNickname(),
                            dto.getStreet() == null ? "" : dto.getStreet(),
                            dto.getUnitNo() == null ? "" : dto.getUnitNo(),
                            dto.getCity() == null ? "" : dto.getCity(),
                            dto.getState() == null ? "" : dto.getState(),
                            dto.getZip() == null ? "" : dto.getZip(),
                            dto.getLat() == null ? 0.0 : dto.getLat(),
                            dto.getLng() == null ? 0.0 : dto.getLng(),
                            dto.getPhone() == null ? "" : dto.getPhone(),
                            dto.getPhoneExt() == null ? "" : dto.getPhoneExt(),
                            dto.getZoneID() == null ? "" : dto.getZoneID(),
                            dto.getDescription() == null ? "" : dto.getDescription(),
                            dto.getDirections() == null ? "" : dto.getDirections()));
                }
                return profiles;
            }
            case 13:
                // Stands for FunctionDispatcher.ZONE_CONVERTER: a selected zone opens its
                // restaurant list.
                return new NavAction.RestaurantList(((Zone) it).getId());
            case 11:
                return Observable.just(new DeliveryEvent.ProfileChanged(((DeliveryEvent.ProfileSaved) it).getDeliveryProfile()));
            case 12: {
                Place place = (Place) it;
                LatLng latLng = place.getLocation();
                DeliveryProfile profile = new DeliveryProfile();
                profile = profile.copy(profile.getId(), profile.getNickname(), place.getFormattedAddress() == null ? "" : place.getFormattedAddress(),
                        profile.getUnitNo(), profile.getCity(), profile.getState(), profile.getZip(),
                        latLng == null ? 0.0 : latLng.latitude, latLng == null ? 0.0 : latLng.longitude,
                        profile.getPhone(), profile.getPhoneExt(), profile.getZoneID(), profile.getDescription(),
                        profile.getDirections());
                return new DeliveryEvent.ProfileChanged(profile);
            }
            default: {
                DeliveryUiEvent event = (DeliveryUiEvent) it;
                if (event instanceof DeliveryUiEvent.ProfileSelected) {
                    return new DeliveryEvent.ProfileSaved(((DeliveryUiEvent.ProfileSelected) event).getProfile());
                }
                if (!(event instanceof DeliveryUiEvent.Refresh)) {
                    throw new NoWhenBranchMatchedException();
                }
                return new DeliveryEvent.ProfileChanged(null);
            }
        }
    }
}
