package app.rx;

import na.j;
import na.o_2;

import app.functional.d_2;

import t3.b_2;

public abstract class BaseObservable extends j {
    public abstract void subscribeActual(o_2 observer);

    public abstract Object getValue();

    // Lets the subclass register the observer, then hands it the current value.
    @Override
    public void x(o_2 observer) {
        b_2.j(observer, "observer");
        subscribeActual(observer);

        // Read only after subscribeActual returns, so the observer gets the value current at that
        // moment.
        final Object value = getValue();

        observer.e(value);
    }

    public abstract void setConsumer(d_2 consumer);
}
