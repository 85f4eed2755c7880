package rx.completable;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;

/**
 * A Completable that completes immediately when subscribed to.
 */
public final class CompletableComplete extends Completable {

    /** Single instance of this stateless operator. */
    public static final Completable INSTANCE = new CompletableComplete();

    @Override
    public void subscribeActual(CompletableObserver s) {
        // This completes at once with an empty disposable. Nothing is stored, so one shared
        // instance serves all subscribers.
        EmptyDisposable.complete(s);
    }

}
