/*
 * Converts tracking data into the progress view's display state, or handles request errors, chosen
 * by mode. Mode 0 hands a Throwable to the view model's errors and returns m_2.p in its place. Any
 * other mode reads a pair of tracking response and status, picks localized labels and formatted
 * times for the current step and for delivery, and builds a ProgressDetailsView.ViewState. All
 * strings come from the view model's context and formatters, so those must be set before this
 * runs.
 */
package app.ordertracking;

import j$.time.LocalDate;

import nb.g_2;

import za.m_2;

import alvotor.mobile.android.R;
import alvotor.mobile.android.data.model.OrderTrackingResponse;
import alvotor.mobile.android.screens.ordertracking.OrderTrackingViewModel;
import alvotor.mobile.android.screens.ordertracking.views.ProgressDetailsView;

public final class OrderTrackingStateMapper implements ra.e_2 {
    public final int mode;
    public final OrderTrackingViewModel viewModel;

    public OrderTrackingStateMapper(OrderTrackingViewModel orderTrackingViewModel, int mode) {
        this.mode = mode;
        this.viewModel = orderTrackingViewModel;
    }

    @Override
    public final Object apply(Object value) {
        // Mode 0 is the error handler that OrderTrackingMapper's refresh passes in; every other
        // value, not only 1, maps pairs to view state.
        switch (mode) {
            case 0:
                return handleError(viewModel, (Throwable) value);
            default:
                return toViewState(viewModel, (g_2) value);
        }
    }

    // Reports the error to the view model and continues with an empty stream
    private static Object handleError(final OrderTrackingViewModel viewModel, final Throwable th) {
        t3.b_2.i(viewModel, "this$0");
        t3.b_2.i(th, "error");
        viewModel.errors.j(th);
        return m_2.p;
    }

    private static ProgressDetailsView.ViewState toViewState(final OrderTrackingViewModel viewModel, final g_2 pair) {
        t3.b_2.i(viewModel, "this$0");
        t3.b_2.i(pair, "it");
        // The pair's first element is the response and the second the status; wrong types fail the
        // casts with ClassCastException.
        Object first = pair.c();
        t3.b_2.h(first, "it.first");
        OrderTrackingResponse orderTrackingResponse = (OrderTrackingResponse) first;
        Object second = pair.d();
        t3.b_2.h(second, "it.second");
        OrderTrackingResponse.TrackingStatus trackingStatus = (OrderTrackingResponse.TrackingStatus) second;
        // The first row of the view state always shows the received label, whatever the status.
        String receivedStr = viewModel.context.getString(R.string.order_received);
        t3.b_2.h(receivedStr, "context.getString(R.string.order_received)");
        String stepLabel;
        String stepTime;
        String deliveryLabel;
        String deliveryTime;

        // Statuses are tested in this order and the first match wins. For Due, Scheduled and
        // Estimated only the delivery row is filled, and the step label and time stay empty
        // strings.
        if (trackingStatus instanceof OrderTrackingResponse.TrackingStatus.Due) {
            deliveryLabel = viewModel.context.getString(R.string.delivery_on);
            t3.b_2.h(deliveryLabel, "context.getString(R.string.delivery_on)");
            // Due is the only branch that formats with dateFormatter, so a due order shows a date
            // where every other status shows a clock time.
            deliveryTime = ((OrderTrackingResponse.TrackingStatus.Due) trackingStatus).due.format(viewModel.dateFormatter);
            t3.b_2.h(deliveryTime, "state.due.format(dateFormatter)");
            stepLabel = "";
            stepTime = "";
        }
        else if (trackingStatus instanceof OrderTrackingResponse.TrackingStatus.Scheduled) {
            deliveryLabel = viewModel.context.getString(R.string.delivery_at);
            t3.b_2.h(deliveryLabel, "context.getString(R.string.delivery_at)");
            deliveryTime = ((OrderTrackingResponse.TrackingStatus.Scheduled) trackingStatus).due.format(viewModel.timeFormatter);
            t3.b_2.h(deliveryTime, "state.due.format(timeFormatter)");
            stepLabel = "";
            stepTime = "";
        }
        else if (trackingStatus instanceof OrderTrackingResponse.TrackingStatus.Estimated) {
            deliveryLabel = viewModel.context.getString(R.string.estimated_delivery);
            t3.b_2.h(deliveryLabel, "context.getString(R.string.estimated_delivery)");
            deliveryTime = ((OrderTrackingResponse.TrackingStatus.Estimated) trackingStatus).estimatedDelivery.format(viewModel.timeFormatter);
            t3.b_2.h(deliveryTime, "state.estimatedDelivery.format(timeFormatter)");
            stepLabel = "";
            stepTime = "";
        }
        else if (trackingStatus instanceof OrderTrackingResponse.TrackingStatus.Dispatched) {
            // Dispatched, RestaurantStep and EnRoute fill both rows. The step row shows when the
            // order reached that step, and the delivery row shows the estimated delivery time.
            stepLabel = viewModel.context.getString(R.string.dispatched);
            t3.b_2.h(stepLabel, "context.getString(R.string.dispatched)");
            OrderTrackingResponse.TrackingStatus.Dispatched dispatched = (OrderTrackingResponse.TrackingStatus.Dispatched) trackingStatus;
            stepTime = dispatched.dispatched.format(viewModel.timeFormatter);
            t3.b_2.h(stepTime, "state.dispatched.format(timeFormatter)");
            deliveryLabel = viewModel.context.getString(R.string.estimated_delivery);
            t3.b_2.h(deliveryLabel, "context.getString(R.string.estimated_delivery)");
            deliveryTime = dispatched.estimatedDelivery.format(viewModel.timeFormatter);
            t3.b_2.h(deliveryTime, "state.estimatedDelivery.format(timeFormatter)");
        }
        else if (trackingStatus instanceof OrderTrackingResponse.TrackingStatus.RestaurantStep) {
            stepLabel = viewModel.context.getString(R.string.at_restaurant);
            t3.b_2.h(stepLabel, "context.getString(R.string.at_restaurant)");
            OrderTrackingResponse.TrackingStatus.RestaurantStep restaurantStep = (OrderTrackingResponse.TrackingStatus.RestaurantStep) trackingStatus;
            stepTime = restaurantStep.atRest.format(viewModel.timeFormatter);
            t3.b_2.h(stepTime, "state.atRest.format(timeFormatter)");
            deliveryLabel = viewModel.context.getString(R.string.estimated_delivery);
            t3.b_2.h(deliveryLabel, "context.getString(R.string.estimated_delivery)");
            deliveryTime = restaurantStep.deliveryEst.format(viewModel.timeFormatter);
            t3.b_2.h(deliveryTime, "state.deliveryEst.format(timeFormatter)");
        }
        else if (trackingStatus instanceof OrderTrackingResponse.TrackingStatus.EnRoute) {
            stepLabel = viewModel.context.getString(R.string.last_order_picked_up);
            t3.b_2.h(stepLabel, "context.getString(R.string.last_order_picked_up)");
            OrderTrackingResponse.TrackingStatus.EnRoute enRoute = (OrderTrackingResponse.TrackingStatus.EnRoute) trackingStatus;
            stepTime = enRoute.enRoute.format(viewModel.timeFormatter);
            t3.b_2.h(stepTime, "state.enRoute.format(timeFormatter)");
            deliveryLabel = viewModel.context.getString(R.string.estimated_delivery);
            t3.b_2.h(deliveryLabel, "context.getString(R.string.estimated_delivery)");
            deliveryTime = enRoute.deliveryEst.format(viewModel.timeFormatter);
            t3.b_2.h(deliveryTime, "state.deliveryEst.format(timeFormatter)");
        }
        else if (trackingStatus instanceof OrderTrackingResponse.TrackingStatus.Delivered) {
            // Delivered reuses the EnRoute step label with the last pick-up time, and switches the
            // delivery label to delivered at with the actual delivery time.
            stepLabel = viewModel.context.getString(R.string.last_order_picked_up);
            t3.b_2.h(stepLabel, "context.getString(R.string.last_order_picked_up)");
            OrderTrackingResponse.TrackingStatus.Delivered delivered = (OrderTrackingResponse.TrackingStatus.Delivered) trackingStatus;
            stepTime = delivered.lastPickedUp.format(viewModel.timeFormatter);
            t3.b_2.h(stepTime, "state.lastPickedUp.format(timeFormatter)");
            deliveryLabel = viewModel.context.getString(R.string.delivered_at);
            t3.b_2.h(deliveryLabel, "context.getString(R.string.delivered_at)");
            deliveryTime = delivered.delivered.format(viewModel.timeFormatter);
            t3.b_2.h(deliveryTime, "state.delivered.format(timeFormatter)");
        }
        else {
            // An unrecognized status yields four empty strings, so only the received row carries
            // text.
            stepLabel = "";
            stepTime = "";
            deliveryLabel = "";
            deliveryTime = "";
        }

        // Orders placed before today show the date, others the time
        String placedTimeStr = !orderTrackingResponse.timePlaced.toLocalDate()
                .isBefore(LocalDate.now()) ?  orderTrackingResponse.timePlaced.format(viewModel.timeFormatter) : orderTrackingResponse.timePlaced.format(viewModel.dateFormatter);
        // LocalDate.now uses the device's default time zone. An order placed earlier today gets
        // the time format and one placed the day before gets the date format. A timePlaced later
        // than today also counts as not before, so it uses the time format.
        t3.b_2.h(placedTimeStr, "time0");
        // Argument order matters: received label, placed time, step label, step time, delivery
        // label, delivery time.
        return new ProgressDetailsView.ViewState(receivedStr, placedTimeStr, stepLabel, stepTime, deliveryLabel, deliveryTime);
    }

}
