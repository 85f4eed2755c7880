package app.addresslist.handlers;

import kotlin.jvm.internal.Intrinsics;

import alvotor.mobile.android.screens.addresslist.DeliveryViewModel;

import app.callbacks.ActionDispatcher;

/**
 * Transformer like DeliveryFetchSource but using an ActionDispatcher, with the view model's
 * errorMapper attached to the result.
 */
public final class DeliverySelectedPlaceSource implements na.n_2 {

    public final DeliveryViewModel viewModel;

    public DeliverySelectedPlaceSource(DeliveryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final na.m_2 a(na.j source) {
        var viewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        return source.m(new ActionDispatcher(viewModel, 11), false, Integer.MAX_VALUE).h(viewModel.errorMapper);
    }
}
