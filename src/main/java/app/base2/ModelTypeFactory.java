/*
 * Maps each delivery UI event in a stream to a delivery event through one shared mapper, and
 * offers a helper that joins key parts into one string.
 */
package app.base2;

import app.addresslist.handlers.DeliveryEvent;
import app.addresslist.handlers.DeliveryUiEvent;
import app.mapping2.FunctionDispatcher;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class ModelTypeFactory implements ObservableTransformer<DeliveryUiEvent, DeliveryEvent> {
    public static final ModelTypeFactory INSTANCE = new ModelTypeFactory();

    public ModelTypeFactory() {
    }

    @Override
    public ObservableSource<DeliveryEvent> apply(Observable<DeliveryUiEvent> key) {
        return key.map(FunctionDispatcher.DELIVERY_EVENT_MAPPER);
    }

    /**
     * Parts are concatenated with no separator: joinKey("row", 3, "x", 12) gives "row3x12".
     */
    public static String joinKey(String key, int typeId, String typeVariable, int parentViewId) {
        return key + typeId + typeVariable + parentViewId;
    }
}
