/*
 * Combines two values into a kotlin Pair for RxJava. Kind 0 first casts them to a tracking
 * response and a status; any other kind pairs them unchecked.
 */
package app.ordertracking;

import io.reactivex.functions.BiFunction;
import kotlin.Pair;

import alvotor.mobile.android.data.model.OrderTrackingResponse;

public final class PairCombiner implements BiFunction {
    public static final PairCombiner PAIR_CREATOR = new PairCombiner(1);
    public static final PairCombiner ZIP_RESPONSE_STATUS = new PairCombiner(0);

    public final int kind;

    public PairCombiner(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value, Object value2) {
        switch (this.kind) {
            case 0:
                // A wrong argument type fails here with ClassCastException rather than later.
                return new Pair<>((OrderTrackingResponse) value, (OrderTrackingResponse.TrackingStatus) value2);
            default:
                return new Pair<>(value, value2);
        }
    }

}
