/*
 * A two-argument function whose behaviour is picked by kind. Kind 0 counts by returning last plus
 * one, so 2 becomes 3 and the item is ignored. Any other kind pairs the last tracking response
 * with the incoming tracking status.
 */
package app.ui.options;

import app.functional.BiThrowingFunction;
import kotlin.Pair;
import alvotor.mobile.android.data.model.OrderTrackingResponse;

public final class OptionsReducer implements BiThrowingFunction {

    public final int kind;

    public OptionsReducer(int kind) {
        this.kind = kind;
    }

    public static final OptionsReducer COUNT_REDUCER = new OptionsReducer(0);
    public static final OptionsReducer TRACKING_PAIRER = new OptionsReducer(1);

    @Override
    public Object apply(Object last, Object item) {
        switch (kind) {
            case 0: {
                // last must be a non-null Integer, since unboxing null throws.
                final Integer lastCount = (Integer) last;
                return lastCount + 1;
            }
            default: {
                return new Pair<>((OrderTrackingResponse) last,
                        (OrderTrackingResponse.TrackingStatus) item);
            }
        }
    }
}
