package app.addresslist.handlers;

import kotlin.jvm.internal.Intrinsics;

import alvotor.mobile.android.screens.addresslist.DeliveryViewModel;

/**
 * Transformer that applies DeliveryResultMapper in mode 1, which falls to its default branch and
 * loads the current place's details.
 */
public final class DeliveryLoadSource implements na.n_2 {

    public final DeliveryViewModel viewModel;

    public DeliveryLoadSource(DeliveryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final na.m_2 a(na.j source) {
        var viewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        return source.m(new DeliveryResultMapper(viewModel, 1), false, Integer.MAX_VALUE);
    }
}
