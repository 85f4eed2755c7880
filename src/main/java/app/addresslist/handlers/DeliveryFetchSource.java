/*
 * Turns each profile-changed delivery event into selection results by flat-mapping it through a
 * CallbackDispatcher built on the view model with kind 7.
 */
package app.addresslist.handlers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import kotlin.jvm.internal.Intrinsics;

import alvotor.mobile.android.screens.addresslist.DeliveryViewModel;

import app.dispatch.CallbackDispatcher;

public final class DeliveryFetchSource implements ObservableTransformer<DeliveryEvent.ProfileChanged, SelectionResult> {

    public final DeliveryViewModel viewModel;

    public DeliveryFetchSource(DeliveryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final ObservableSource<SelectionResult> apply(Observable<DeliveryEvent.ProfileChanged> source) {
        var viewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // With delayErrors false the whole stream ends at the first inner error, and
        // Integer.MAX_VALUE lets any number of inner streams run at once, so results from
        // overlapping events can interleave.
        return source.flatMap(new CallbackDispatcher(viewModel, 7), false, Integer.MAX_VALUE);
    }
}
