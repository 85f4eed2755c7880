package app.rx;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseObservable extends Observable {
    public abstract void subscribeListener(Observer observer);

    public abstract Object getValue();

    // Lets the subclass register the observer, then hands it the current value.
    @Override
    public void subscribeActual(Observer observer) {
        Intrinsics.checkNotNull(observer, "observer");
        subscribeListener(observer);

        // Read only after subscribeListener returns, so the observer gets the value current at that
        // moment.
        final Object value = getValue();

        observer.onNext(value);
    }

    public abstract void setConsumer(Consumer consumer);
}
