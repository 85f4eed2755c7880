package rx.internal;

import disposables.Releasable;
import app.functional.ThrowingConsumer;
import lambdas.UnaryFunction;

public final class FunctionConsumer implements ThrowingConsumer {

    public final int mode;

    public Object target;


    public FunctionConsumer(UnaryFunction target) {
        mode = 1;
        this.target = target;
    }

    @Override
    public void accept(Object o) {
        // Mode 0 stores the value as a Releasable and throws ClassCastException on other types.
        // Mode 1 passes it to the function.
        switch (mode) {
            case 0:

                target = (Releasable) o;
                break;
            default:
                ((UnaryFunction) target).invoke(o);
                break;
        }
    }

    public FunctionConsumer() {
        mode = 0;
    }
}
