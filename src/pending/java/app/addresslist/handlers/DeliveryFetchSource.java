package app.addresslist.handlers;

import kotlin.jvm.internal.Intrinsics;

import alvotor.mobile.android.screens.addresslist.DeliveryViewModel;

import app.dispatch.CallbackDispatcher;

/**
 * Transformer that applies a CallbackDispatcher, bound to the delivery view model, to the upstream
 * source.
 */
public final class DeliveryFetchSource implements na.n_2 {

    public final DeliveryViewModel viewModel;

    public DeliveryFetchSource(DeliveryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final na.m_2 a(na.j source) {
        var viewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        return source.m(new CallbackDispatcher(viewModel, 7), false, Integer.MAX_VALUE);
    }
}
