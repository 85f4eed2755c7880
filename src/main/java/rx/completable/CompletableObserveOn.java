/*
 * Observer that takes the terminal signal of an upstream completable and re-delivers it to the
 * downstream observer from a task on the given scheduler. The atomic reference holds the upstream
 * disposable until a terminal signal arrives, then the scheduled task, so disposing stops
 * whichever is current.
 */
package rx.completable;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.CompletableObserver;
import io.reactivex.Scheduler;

/**
 * Delivers the terminal signal of the upstream to the downstream on the given scheduler.
 */
public final class CompletableObserveOn 
extends AtomicReference<Disposable> implements CompletableObserver, Disposable, Runnable {
    private static final long serialVersionUID = 8571289934935992137L;


    public final CompletableObserver downstream;
    
    public final Scheduler scheduler;

    public Throwable error;

    public CompletableObserveOn(CompletableObserver downstream, Scheduler scheduler) {
        super();
        this.downstream = downstream;
        this.scheduler = scheduler;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Only the first upstream is accepted.
        if (DisposableHelper.setOnce(this, d)) {
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Stored before scheduling so run can tell an error from completion by a null check.
        error = e;
        // The upstream is swapped out without being disposed.
        DisposableHelper.replace(this, scheduler.scheduleDirect(this));
    }

    @Override
    public void onComplete() {
        DisposableHelper.replace(this, scheduler.scheduleDirect(this));
    }

    @Override
    public void run() {
        Throwable ex = error;
        if (ex != null) {
            error = null;
            downstream.onError(ex);
        } else {
            downstream.onComplete();
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }
}
