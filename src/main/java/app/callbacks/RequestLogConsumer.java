/*
 * Provides shared Rx consumers for request results, selected by kind. Kinds 0, 1, 3, 4 and 6 write
 * Timber debug lines for a geo status, a zone, order-update preferences and an event. Kind 2 logs
 * an error with Timber.e, and kinds 5, 7 and 8 only cast a Throwable. One static instance exists
 * per kind, and it holds no other state.
 */
package app.callbacks;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

import app.addresslist.handlers.DeliveryEvent;

import alvotor.mobile.android.data.api.LegacyApiResponse;
import alvotor.mobile.android.data.model.GeoResponse;

import okhttp3.ResponseBody;

public final class RequestLogConsumer implements Consumer {
    public static final RequestLogConsumer START_ONE = new RequestLogConsumer(0);
    public static final RequestLogConsumer START_TWO = new RequestLogConsumer(1);
    public static final RequestLogConsumer START_THREE = new RequestLogConsumer(2);
    public static final RequestLogConsumer START_FOUR = new RequestLogConsumer(3);
    public static final RequestLogConsumer START_FIVE = new RequestLogConsumer(4);
    public static final RequestLogConsumer START_SIX = new RequestLogConsumer(5);
    public static final RequestLogConsumer START_SEVEN = new RequestLogConsumer(6);
    public static final RequestLogConsumer START_EIGHT = new RequestLogConsumer(7);
    public static final RequestLogConsumer START_NINE = new RequestLogConsumer(8);

    /**
     * Any kind above 7 reaches the default branch, which expects a Throwable.
     */
    public final int kind;

    public RequestLogConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        // Each branch casts its value first, so a non-null value of another type throws
        // ClassCastException.
        switch (kind) {
            case 0: {
                GeoResponse response = (GeoResponse) value;
                // Each log branch builds its message only when Timber.treeCount() is positive.
                if (Timber.treeCount() > 0) {
                    Object[] args = new Object[0];
                    // Only the status is included. A null status appears as the text "null"
                    // because string concatenation is used.
                    Timber.d("Status: " + response.getStatus(), args);
                }
                break;
            }
            case 1: {
                // Kinds 1 and 3 both take a LegacyApiResponse and differ only in the fixed
                // message.
                LegacyApiResponse response = (LegacyApiResponse) value;
                if (Timber.treeCount() > 0) {
                    Object[] args = new Object[0];
                    Timber.d("getZone: success", args);
                }
                break;
            }
            case 2: {
                Throwable e = (Throwable) value;
                // Kind 2 is the only error branch here that passes the Throwable to Timber.e.
                Timber.e(e);
                break;
            }
            case 3: {
                LegacyApiResponse response = (LegacyApiResponse) value;
                if (Timber.treeCount() > 0) {
                    Object[] args = new Object[0];
                    Timber.d("getOrderUpdatePreference: success", args);
                }
                break;
            }
            case 4: {
                // Kind 4 takes a raw OkHttp ResponseBody and logs a fixed message without reading
                // the body.
                ResponseBody body = (ResponseBody) value;
                if (Timber.treeCount() > 0) {
                    Object[] args = new Object[0];
                    Timber.d("setOrderUpdatePreference: success", args);
                }
                break;
            }
            case 5: {
                Throwable it = (Throwable) value;
                break;
            }
            case 6: {
                // The event's toString() goes into the message only inside the tree guard.
                DeliveryEvent event = (DeliveryEvent) value;
                if (Timber.treeCount() > 0) {
                    Object[] args = new Object[0];
                    Timber.d("post eventTransformer: " + event, args);
                }
                break;
            }
            case 7: {
                Throwable it = (Throwable) value;
                break;
            }
            default: {
                Throwable it = (Throwable) value;
                break;
            }
        }
    }
}
