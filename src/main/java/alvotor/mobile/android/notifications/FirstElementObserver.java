/*
 * Whatever value it receives, this consumer disposes a held subscription and then forwards the
 * element stored in a shared Kotlin reference to an observer, if one is present.
 */
package alvotor.mobile.android.notifications;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class FirstElementObserver implements app.functional.ThrowingConsumer {
    public final Disposable disposable;
    public final ObjectRef firstElement;
    public final Observer observer;

    public FirstElementObserver(Disposable disposable, ObjectRef objectRef, Observer observer) {
        this.disposable = disposable;
        this.firstElement = objectRef;
        this.observer = observer;
    }

    // Disposes the subscription and hands a pending first element to the observer once.
    @Override
    public final void accept(Object obj) {
        disposable.dispose();
        Object element = firstElement.element;
        if (element != null) {
            // The shared reference is cleared before emitting, so a later call finds null and
            // emits nothing.
            firstElement.element = null;
            observer.onNext(element);
        }
    }
}
