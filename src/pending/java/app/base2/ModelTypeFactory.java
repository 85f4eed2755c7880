package app.base2;

import app.mapping2.FunctionDispatcher;
import model.ModelWrapper;
import reactive.Model;
import reactive.ModelFactory;
import reactive.ModelKey;

public final class ModelTypeFactory implements ModelFactory {
    public static final ModelTypeFactory INSTANCE = new ModelTypeFactory();

    public ModelTypeFactory() {
    }

    @Override
    public Model create(ModelKey key) {
        return new ModelWrapper<>(key, FunctionDispatcher.DELIVERY_EVENT_MAPPER);
    }

    /**
     * Parts are joined without a separator: ("menu", 3, "T", 12) gives "menu3T12".
     */
    public static String joinKey(String key, int typeId, String typeVariable, int parentViewId) {
        return key + typeId + typeVariable + parentViewId;
    }
}
