package app.addresslist.handlers;

import com.google.android.libraries.places.api.model.Place;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import alvotor.mobile.android.data.model.profile.DeliveryProfile;
import alvotor.mobile.android.screens.addresslist.DeliveryViewModel;

import app.base2.UserSession;
import app.mapping2.ModelMapper;

/**
 * Mapper with two modes. Mode 0 turns a SelectionResult into a DeliveryViewState. Any other mode
 * turns a Cleared action into a source of the current place's details.
 */
public final class DeliveryResultMapper implements ra.e_2 {

    public final DeliveryViewModel viewModel;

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
                // A result must be Unselected, ErrorResult or ZoneProfileSelected; any other
                // subtype throws NoWhenBranchMatchedException.
                boolean isUnselected = result instanceof SelectionResult.Unselected;
                int one = 1;
                DeliveryViewState state;
                if (isUnselected) {
                    state = new DeliveryViewState.Idle(null, one);
                } else if (result instanceof SelectionResult.ErrorResult) {
                    state = new DeliveryViewState.Failed(((SelectionResult.ErrorResult) result).error);
                } else {
                    if (!(result instanceof SelectionResult.ZoneProfileSelected)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    var preferences = (SelectionResult.ZoneProfileSelected) result;
                    // The session stores a copy of the chosen profile with the selected zone's id
                    // set. The zone's market and eta are saved just below.
                    viewModel.session.setDeliveryProfile(DeliveryProfile.copy(preferences.profile, 0, null, null, null, null, null, null, 0.0d, 0.0d, null, null, preferences.zone.id, null, null, 14335));
                    UserSession session = viewModel.session;
                    String market = preferences.zone.market;
                    Objects.requireNonNull(session);
                    Intrinsics.checkNotNullParameter(market, "<set-?>");
                    session.market.g(session, UserSession.properties[2], market);
                    viewModel.session.setEta(preferences.zone.eta);
                    // stays true when the profile has no street, which leaves the address text empty
                    boolean validPlace = true;
                    var profile = preferences.profile;
                    String street;
                    if (profile != null) {
                        street = profile.street;
                        if (street != null && street.length() != 0) {
                            validPlace = false;
                        }
                    }
                    street = "";
                    if (!validPlace) {
                        // Example: street "1 Main St" and city "Springfield" give the address text
                        // "1 Main St, Springfield".
                        street = (profile == null ? null : profile.street) + ", " + (profile == null ? null : profile.city);
                    }
                    state = new DeliveryViewState.ZoneSelected(preferences.zone, street);
                }
                return state;
            }
            default: {
                var viewModel = this.viewModel;
                var event = (AddressAction.Cleared) t;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(event, "it");
                Place place = viewModel.selection.place;
                na.j source;
                // With no current place there is nothing to load, so the null source leads to the
                // IllegalStateException below.
                if (place == null) {
                    source = null;
                } else {
                    na.j upstream = viewModel.placesClient.loadPlaceDetails(place).k();
                    var mapper = ModelMapper.PLACE_WRAPPER;
                    Objects.requireNonNull(upstream);
                    // The place details load is wrapped with PLACE_WRAPPER and passed through the
                    // view model's errorMapper.
                    source = new za.w_2<>(upstream, mapper).h(viewModel.errorMapper);
                }
                if (source == null) {
                    throw new IllegalStateException("Current place not available to select");
                }
                return source;
            }
        }
    }
}
