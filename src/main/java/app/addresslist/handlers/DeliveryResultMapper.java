/*
 * Maps values inside the delivery view model's reactive pipelines, with mode choosing the job.
 * Mode 0 turns a selection result into the view state to show. Any other mode turns a cleared
 * event into a stream that loads the current place's details. Mode 0 also writes the chosen
 * profile, market and ETA into the user session before building the state, so the session already
 * reflects the selected zone when the state is emitted.
 */
package app.addresslist.handlers;

import com.google.android.libraries.places.api.model.Place;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import alvotor.mobile.android.data.model.profile.DeliveryProfile;
import alvotor.mobile.android.screens.addresslist.DeliveryViewModel;

import app.base2.UserSession;
import app.mapping2.ModelMapper;

public final class DeliveryResultMapper implements Function {

    public final DeliveryViewModel viewModel;

    /**
     * 0 maps results to view states; any other value, such as the 1 that DeliveryLoadSource
     * passes, loads place details.
     */
    public final int mode;

    public DeliveryResultMapper(DeliveryViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object t) {

        switch (mode) {
            case 0: {
                var viewModel = this.viewModel;
                var result = (SelectionResult) t;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(result, "result");
                boolean isUnselected = result instanceof SelectionResult.Unselected;
                int one = 1;
                DeliveryViewState state;
                if (isUnselected) {
                    // An unselected result goes back to the idle state with no payload.
                    state = new DeliveryViewState.Idle(null);
                } else if (result instanceof SelectionResult.ErrorResult) {
                    state = new DeliveryViewState.Failed(((SelectionResult.ErrorResult) result).getError());
                } else {
                    if (!(result instanceof SelectionResult.ZoneProfileSelected)) {
                        // Any SelectionResult subtype other than the three handled here fails with
                        // an exception instead of yielding a state.
                        throw new NoWhenBranchMatchedException();
                    }
                    var preferences = (SelectionResult.ZoneProfileSelected) result;
                    DeliveryProfile chosen = preferences.getDeliveryProfile();
                    // Stores a copy of the chosen profile that keeps every field but one: the
                    // argument between the phone extension and the description takes the selected
                    // zone's id.
                    viewModel.getSession().setDeliveryProfile(chosen.copy(chosen.getId(), chosen.getNickname(), chosen.getStreet(), chosen.getUnitNo(), chosen.getCity(), chosen.getState(), chosen.getZip(), chosen.getLat(), chosen.getLng(), chosen.getPhone(), chosen.getPhoneExt(), preferences.getZone().getId(), chosen.getDescription(), chosen.getDirections()));
                    UserSession session = viewModel.getSession();
                    String market = preferences.getZone().getMarket();
                    // Both checks throw before setMarket when the session or the zone's market is
                    // null.
                    Objects.requireNonNull(session);
                    Intrinsics.checkNotNullParameter(market, "<set-?>");
                    session.setMarket(market);
                    viewModel.getSession().setEta(preferences.getZone().getEta());
                    // stays true when the profile has no street, which leaves the address text empty
                    boolean validPlace = true;
                    var profile = preferences.getDeliveryProfile();
                    String street;
                    if (profile != null) {
                        street = profile.getStreet();
                        if (street != null && street.length() != 0) {
                            validPlace = false;
                        }
                    }
                    // Starts from empty text; only a profile with a non-empty street gets street
                    // and city joined by a comma, so street Main St and city Springfield give Main
                    // St, Springfield.
                    street = "";
                    if (!validPlace) {
                        street = (profile == null ? null : profile.getStreet()) + ", " + (profile == null ? null : profile.getCity());
                    }
                    state = new DeliveryViewState.ZoneSelected(preferences.getZone(), street);
                }
                return state;
            }
            default: {
                var viewModel = this.viewModel;
                var event = (DeliveryEvent.Cleared) t;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(event, "it");
                // The selection must hold a current location by the time a cleared event arrives.
                Place place = viewModel.getSelection().getCurrentLocation();
                Observable source;
                if (place == null) {
                    source = null;
                } else {
                    Observable upstream = viewModel.getPlacesClient().loadPlaceDetails(place).toObservable();
                    var mapper = ModelMapper.PLACE_WRAPPER;
                    Objects.requireNonNull(upstream);
                    // Each loaded place is wrapped by PLACE_WRAPPER and then passed through the
                    // view model's error mapper transformer.
                    source = upstream.map(mapper).compose(viewModel.getErrorMapper());
                }
                if (source == null) {
                    // Thrown inside a flatMap function, this reaches subscribers as an onError
                    // signal rather than escaping to the caller.
                    throw new IllegalStateException("Current place not available to select");
                }
                return source;
            }
        }
    }
}
