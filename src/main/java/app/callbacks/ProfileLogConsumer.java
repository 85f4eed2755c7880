/*
 * Provides shared Rx consumers selected by kind. Kinds 0, 1 and 4 write debug lines through
 * Timber, kind 7 passes a Throwable to Timber.w, and the other kinds only cast their value. Each
 * constant holds just its kind, so one instance per kind is reused.
 */
package app.callbacks;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

import app.addresslist.handlers.DeliveryUiEvent;

import kotlin.Unit;

import alvotor.mobile.android.data.model.PaymentProfileResponse;
import alvotor.mobile.android.data.model.profile.DeliveryResponse;

public final class ProfileLogConsumer implements Consumer {
    public static final ProfileLogConsumer LOG_DELIVERY = new ProfileLogConsumer(0);
    public static final ProfileLogConsumer LOG_PAYMENT = new ProfileLogConsumer(1);
    public static final ProfileLogConsumer LOG_ERROR_ONE = new ProfileLogConsumer(2);
    public static final ProfileLogConsumer ACCEPT_ANY = new ProfileLogConsumer(3);
    public static final ProfileLogConsumer LOG_UI_EVENTS = new ProfileLogConsumer(4);
    public static final ProfileLogConsumer LOG_ERROR_THREE = new ProfileLogConsumer(5);
    public static final ProfileLogConsumer LOG_ERROR_FOUR = new ProfileLogConsumer(6);
    public static final ProfileLogConsumer LOG_ERROR_FIVE = new ProfileLogConsumer(7);
    public static final ProfileLogConsumer LOG_ERROR_SIX = new ProfileLogConsumer(8);

    /**
     * Kinds 0 to 7 have their own branch, while 8 and any other value take the default branch.
     */
    public final int kind;

    public ProfileLogConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        // Every branch casts its value first, so a non-null value of another type throws
        // ClassCastException, even in branches that do nothing else.
        switch (kind) {
            case 0: {
                DeliveryResponse it = (DeliveryResponse) value;
                // The message is sent only when Timber.treeCount() is positive; the response itself is not
                // read.
                if (Timber.treeCount() > 0) {
                    Object[] args = new Object[0];
                    Timber.d("getDeliveryProfiles: success", args);
                }
                break;
            }
            case 1: {
                // As with kind 0, the payment response is cast but not read, and the line is
                // written only when a tree is planted.
                PaymentProfileResponse it = (PaymentProfileResponse) value;
                if (Timber.treeCount() > 0) {
                    Object[] args = new Object[0];
                    Timber.d("getPaymentProfiles: success", args);
                }
                break;
            }
            case 2: {
                Throwable it2 = (Throwable) value;
                break;
            }
            // ACCEPT_ANY is kind 3 and does nothing; event messages come from kind 4.
            case 3:
                break;
            case 4: {
                DeliveryUiEvent event = (DeliveryUiEvent) value;
                if (Timber.treeCount() > 0) {
                    Object[] args = new Object[0];
                    // The event is converted with its toString() inside the guard, so no string is
                    // built while no tree is planted.
                    Timber.d("events: " + event, args);
                }
                break;
            }
            case 5: {
                Throwable it = (Throwable) value;
                break;
            }
            case 6: {
                // Kind 6 expects Unit, and a null value also passes this cast.
                Unit unit = (Unit) value;
                break;
            }
            case 7: {
                // Kind 7 is the only branch that forwards its error, using Timber.w rather than
                // the Timber.e call used elsewhere.
                Throwable err = (Throwable) value;
                Timber.w(err);
                break;
            }
            default: {
                Throwable err2 = (Throwable) value;
                break;
            }
        }
    }
}
