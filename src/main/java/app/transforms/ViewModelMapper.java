package app.transforms;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import alvotor.mobile.android.screens.addresslist.DeliveryViewModel;

import app.addresslist.handlers.DeliveryEvent;

/**
 * Selectors over a shared stream of a view model's events; {@code kind} selects which one runs.
 */
public final class ViewModelMapper implements Function {

    public final Object target;
    public final int kind;

    public ViewModelMapper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object apply(Object it) {
        // Kind 10: each delivery event goes to the transformer for its type, and their results
        // are merged.
        DeliveryViewModel viewModel = (DeliveryViewModel) target;
        Observable<DeliveryEvent> events = (Observable<DeliveryEvent>) it;
        return Observable.merge(
                events.ofType(DeliveryEvent.ProfileSaved.class).compose(viewModel.getSelectionMapper()),
                events.ofType(DeliveryEvent.Cleared.class).compose(viewModel.getRefreshMapper()),
                events.ofType(DeliveryEvent.ProfileChanged.class).compose(viewModel.getErrorMapper()));
    }
}
