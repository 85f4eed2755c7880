/*
 * Callback interface for receiving a Subscription, items, errors and completion from a reactive
 * source.
 */
package callback;

import org.reactivestreams.Subscription;

public interface Observer<T> {
    void onComplete();

    void onError(Throwable th);

    void onNext(T t);

    void onSubscribe(Subscription subscription);
}
