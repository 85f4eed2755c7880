/*
 * Handles the profile-saved step of the address list's delivery flow, feeding each saved event
 * into the view model's stream of selection results.
 */
package app.addresslist.handlers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import kotlin.jvm.internal.Intrinsics;

import alvotor.mobile.android.screens.addresslist.DeliveryViewModel;

import app.dispatch.CallbackDispatcher;

/**
 * Transformer like DeliveryFetchSource but using CallbackDispatcher kind 11, with the view model's
 * errorMapper attached to the result.
 */
public final class DeliverySelectedPlaceSource implements ObservableTransformer<DeliveryEvent.ProfileSaved, SelectionResult> {

    public final DeliveryViewModel viewModel;

    public DeliverySelectedPlaceSource(DeliveryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final ObservableSource<SelectionResult> apply(Observable<DeliveryEvent.ProfileSaved> source) {
        var viewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // The error mapper wraps the merged output of all inner streams, so it sees errors from
        // any saved event; flatMap runs those streams with no concurrency limit and without
        // delaying errors.
        return source.flatMap(new CallbackDispatcher(viewModel, 11), false, Integer.MAX_VALUE).compose(viewModel.getErrorMapper());
    }
}
