package app.addresslist.handlers;

import kotlin.jvm.internal.Intrinsics;

import alvotor.mobile.android.screens.addresslist.DeliveryViewModel;

import za.d0_2;

import app.transforms.ViewModelMapper;

/**
 * Transformer that wraps each upstream source with a ViewModelMapper bound to the delivery view
 * model.
 */
public final class DeliveryPlacesSource implements na.n_2 {

    public final DeliveryViewModel viewModel;

    public DeliveryPlacesSource(DeliveryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final na.m_2 a(na.j source) {
        var viewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        var mapper = new ViewModelMapper(viewModel, 10);
        return new d0_2<>(source, mapper);
    }
}
