/*
 * One RxJava function with two behaviours, picked by mode. Mode 0 turns a trigger value into a new
 * tracking request for the view model's order. Any other mode stores a response's support phone
 * number on the view model and returns it formatted.
 */
package app.ordertracking;

import android.telephony.PhoneNumberUtils;

import java.util.Objects;

import api.OrderApi;
import app.callbacks.ActionDispatcher;
import app.dispatch.CallbackDispatcher;

import nb.p_2;

import service.OrderService;

import za.y_2;

import alvotor.mobile.android.data.model.OrderTrackingResponse;
import alvotor.mobile.android.screens.ordertracking.OrderTrackingViewModel;

public final class OrderTrackingMapper implements ra.e_2 {
    public final int mode;
    public final OrderTrackingViewModel viewModel;

    public OrderTrackingMapper(OrderTrackingViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object value) {
        switch (mode) {
            case 0:
                return onRefresh(viewModel, (p_2) value);
            default:
                return formattedCsrPhone(viewModel, (OrderTrackingResponse) value);
        }
    }

    // Fetches the tracking data for the view model's order again
    private static Object onRefresh(final OrderTrackingViewModel orderTrackingViewModel, final p_2 unit) {
        t3.b_2.i(orderTrackingViewModel, "this$0");
        t3.b_2.i(unit, "it");
        OrderService orderService = orderTrackingViewModel.orderService;
        String orderId = orderTrackingViewModel.orderId;
        Objects.requireNonNull(orderService);
        t3.b_2.i(orderId, "cartID");
        // The chain is built from the view model's orderService and orderId. It is then given an
        // ActionDispatcher built with code 11, an OrderTrackingStateMapper in mode 0 for errors,
        // and a CallbackDispatcher built with code 4 that is passed twice to the final call.
        na.j tracking = ((OrderApi) orderService.api).getOrderTracking(orderId).u().k();
        ActionDispatcher onSubscribe = new ActionDispatcher(orderTrackingViewModel, 11);
        Objects.requireNonNull(tracking);
        ra.a_2 emptyAction = ta.a_2.c;
        za.j withSubscribeAction = new za.j<>(tracking, onSubscribe, emptyAction);
        OrderTrackingStateMapper errorHandler = new OrderTrackingStateMapper(orderTrackingViewModel, 0);
        na.j withErrorHandler = new y_2<>(withSubscribeAction, errorHandler, false);
        CallbackDispatcher callback = new CallbackDispatcher(orderTrackingViewModel, 4);
        return withErrorHandler.l(ta.a_2.d, new ta.a_2.a_3<>(callback), callback, emptyAction);
    }

    private static String formattedCsrPhone(OrderTrackingViewModel orderTrackingViewModel, OrderTrackingResponse orderTrackingResponse) {
        t3.b_2.i(orderTrackingViewModel, "this$0");
        t3.b_2.i(orderTrackingResponse, "it");
        String csrPhone = orderTrackingResponse.csrPhone;
        t3.b_2.i(csrPhone, "<set-?>");
        // The raw number is kept on the view model before formatting, so it stays available even
        // when formatting changes or drops it.
        orderTrackingViewModel.csrPhone = csrPhone;
        // Formats with US as the default region; for example 5551234567 becomes (555) 123-4567.
        // Android returns null when the number cannot be formatted.
        return PhoneNumberUtils.formatNumber(
                orderTrackingResponse.csrPhone,
                "US");
    }

}
