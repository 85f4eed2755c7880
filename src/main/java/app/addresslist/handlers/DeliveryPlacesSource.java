/*
 * Feeds the whole stream of delivery events to a ViewModelMapper built with kind 10 through
 * publish, so every branch the mapper builds from the events shares one upstream subscription.
 */
package app.addresslist.handlers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import kotlin.jvm.internal.Intrinsics;

import alvotor.mobile.android.screens.addresslist.DeliveryViewModel;

import app.transforms.ViewModelMapper;

public final class DeliveryPlacesSource implements ObservableTransformer<DeliveryEvent, SelectionResult> {

    public final DeliveryViewModel viewModel;

    public DeliveryPlacesSource(DeliveryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final ObservableSource<SelectionResult> apply(Observable<DeliveryEvent> source) {
        var viewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        var mapper = new ViewModelMapper(viewModel, 10);
        // publish with a selector subscribes upstream once, only while the mapper's returned
        // stream is subscribed.
        return source.publish(mapper);
    }
}
