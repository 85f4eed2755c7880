/*
 * Provides side-effect callbacks for Rx streams, with one shared instance per kind. Kind 0 checks
 * an ApiResponse and fails the stream by throwing. Kinds 1 to 4 send a Throwable to Timber.e, and
 * kinds 5 and 6 write debug lines. The instances hold no state besides kind, so the static
 * constants can be reused across subscriptions.
 */
package app.callbacks;

import app.json.JsonElement;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

import app.addresslist.handlers.SelectionResult;

import errors.AppException;

import java.util.List;

import alvotor.mobile.android.data.api.ApiResponse;

public final class CartResultConsumer implements Consumer {
    public static final CartResultConsumer VALIDATE_RESPONSE = new CartResultConsumer(0);
    public static final CartResultConsumer LOG_ERROR_ONE = new CartResultConsumer(1);
    public static final CartResultConsumer LOG_ERROR_TWO = new CartResultConsumer(2);
    public static final CartResultConsumer LOG_ERROR_THREE = new CartResultConsumer(3);
    public static final CartResultConsumer LOG_ERROR_FOUR = new CartResultConsumer(4);
    public static final CartResultConsumer LOG_DELIVERY_SUCCESS = new CartResultConsumer(5);
    public static final CartResultConsumer LOG_POST_ACTION = new CartResultConsumer(6);

    /**
     * Chooses the branch in accept. Any value outside 0 to 5 takes the default branch, which
     * expects a SelectionResult.
     */
    public final int kind;

    public CartResultConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) throws AppException.ServerException {
        switch (kind) {
            case 0: {
                ApiResponse response = (ApiResponse) value;
                // The exception carries whatever errors are present, which is null when only the
                // success payload is missing.
                if (response.getSuccess() == null || response.getErrors() != null) {
                    throw new AppException.ServerException((JsonElement) response.getErrors());
                }
                break;
            }
            case 1: {
                // Kinds 1 to 4 behave identically, and each cast requires the value to be a
                // Throwable.
                Throwable e = (Throwable) value;
                Timber.e(e);
                break;
            }
            case 2: {
                Throwable e = (Throwable) value;
                Timber.e(e);
                break;
            }
            case 3: {
                Throwable e = (Throwable) value;
                Timber.e(e);
                break;
            }
            case 4: {
                Throwable e = (Throwable) value;
                Timber.e(e);
                break;
            }
            case 5: {
                List list = (List) value;
                // The message is built and passed on only when Timber.treeCount() is positive; the list
                // itself is never read.
                if (Timber.treeCount() > 0) {
                    Object[] args = new Object[0];
                    Timber.d("getDeliveryProfiles: success", args);
                }
                break;
            }
            default: {
                SelectionResult result = (SelectionResult) value;
                // The result is turned into text only when at least one tree is planted, so no
                // string is built otherwise.
                if (Timber.treeCount() > 0) {
                    Object[] args = new Object[0];
                    Timber.d("post actionTransformer: " + result, args);
                }
                break;
            }
        }
    }
}
