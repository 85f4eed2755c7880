/*
 * Turns each cleared delivery event into selection results by flat-mapping it through
 * DeliveryResultMapper in its place-loading mode.
 */
package app.addresslist.handlers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import kotlin.jvm.internal.Intrinsics;

import alvotor.mobile.android.screens.addresslist.DeliveryViewModel;

public final class DeliveryLoadSource implements ObservableTransformer<DeliveryEvent.Cleared, SelectionResult> {

    public final DeliveryViewModel viewModel;

    public DeliveryLoadSource(DeliveryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final ObservableSource<SelectionResult> apply(Observable<DeliveryEvent.Cleared> source) {
        var viewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // Mode 1 is not 0, so the mapper takes its default branch; if no current location is set,
        // that branch throws and the stream ends with an IllegalStateException.
        return source.flatMap(new DeliveryResultMapper(viewModel, 1), false, Integer.MAX_VALUE);
    }
}
