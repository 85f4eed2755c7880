package app.dispatch;

import com.google.android.libraries.places.api.model.Place;

import androidx.lifecycle.Observer;

import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import alvotor.mobile.android.data.model.profile.DeliveryProfile;
import alvotor.mobile.android.navigation.dashboard.DashboardContainer;
import alvotor.mobile.android.screens.addresslist.DeliveryViewModel;
import alvotor.mobile.android.screens.newpayment.NewPaymentFragment;
import alvotor.mobile.android.screens.orderlater.OrderLaterFragment;

import app.addresslist.handlers.DeliveryEvent;
import app.addresslist.handlers.SelectionResult;
import app.navigation2.NavAction;
import common.ValidationResult;
import timber.log.Timber;

/**
 * Callbacks of the delivery-address pipeline and of the dashboard; {@code kind} selects which one
 * runs. As an observer, kind 0 runs an order-update push's navigation in the dashboard tab that
 * holds its destination, and kind 4 dims the new payment method's "Done" while the chosen tab's
 * form is not valid. As a consumer, kind 5 logs each new-payment validation result, and kind 8 is
 * ordering for later's failed time check.
 */
public final class CallbackDispatcher implements Function, Observer<Object>, Consumer<Object> {

    public final Object target;
    public final int kind;

    public CallbackDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 4) {
            ((NewPaymentFragment) target).getBinding().doneButton.setAlpha((Boolean) value ? 1f : 0.5f);
            return;
        }
        if (kind != 0) {
            throw new IllegalArgumentException("kind " + kind);
        }
        NavAction action = (NavAction) value;
        ((DashboardContainer) target).navigateToDestination(action.getActionId(), action.getArgs(), null);
    }

    @Override
    public void accept(Object error) {
        if (kind == 5) {
            ValidationResult<?> result = (ValidationResult<?>) error;
            Timber.d("new payment: valid=%s %s", result.isValid(), result.getMessage() == null ? "" : result.getMessage());
            return;
        }
        if (kind != 8) {
            throw new IllegalArgumentException("kind " + kind);
        }
        OrderLaterFragment fragment = (OrderLaterFragment) target;
        fragment.hideLoading();
        fragment.setSelectionPending(false);
        Toast.makeText(fragment.getContext(), "There was a network issue: " + ((Throwable) error).getMessage(), Toast.LENGTH_LONG).show();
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
            case 11:
                return Observable.just(new DeliveryEvent.ProfileChanged(((DeliveryEvent.ProfileSaved) it).getDeliveryProfile()));
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
