package rx.internal;

import io.reactivex.disposables.Disposable;
import app.functional.ThrowingConsumer;
import kotlin.jvm.functions.Function1;

/**
 * Either stores the value it accepts as a Disposable or forwards it to a Kotlin function; the
 * constructor decides which.
 */
public final class FunctionConsumer implements ThrowingConsumer {

    public final int mode;

    public Object target;


    public FunctionConsumer(Function1 target) {
        mode = 1;
        this.target = target;
    }

    @Override
    public void accept(Object o) {
        switch (mode) {
            case 0:

                // In mode 0, from the no-argument constructor, each accept replaces target, and a
                // value that is not a Disposable fails the cast.
                target = (Disposable) o;
                break;
            default:
                ((Function1) target).invoke(o);
                break;
        }
    }

    public FunctionConsumer() {
        mode = 0;
    }
}
