/*
 * Runs an option-select action once for each subscriber, passing it an emitter through which the
 * action signals completion or an error. The emitter is handed to the observer as its disposable
 * before the action runs, and any throw from the action is turned into an error signal. The
 * emitter holds its attached resource in an atomic reference and swaps in the disposed marker on
 * termination, so downstream sees at most one terminal signal and the resource is disposed right
 * after it.
 */
package rx.completable;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import app.menuoption.OptionSelectAction;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableEmitter;
import util.Preconditions;

/**
 * Wraps an OptionSelectAction and calls it once per subscription.
 */
public final class CompletableCreate extends Completable {

    public final OptionSelectAction source;

    public CompletableCreate(OptionSelectAction source) {
        this.source = source;
    }
    
    @Override
    public void subscribeActual(final CompletableObserver s) {
        CreateEmitter emitter = new CreateEmitter(s);
        // Subscribing first lets the observer dispose the emitter even while the action is still
        // running.
        s.onSubscribe(emitter);
        try {
            source.select(emitter);
        } catch (Throwable ex) {
            Preconditions.throwIfFatal(ex);
            // If the emitter is already terminated or disposed, this error goes to the global
            // handler instead.
            emitter.onError(ex);
        }
    }

    public static final class CreateEmitter
    extends AtomicReference<Disposable>
    implements CompletableEmitter, Disposable {

        private static final long serialVersionUID = -2467358622224974244L;

        public final CompletableObserver downstream;

        public CreateEmitter(CompletableObserver downstream) {
            this.downstream = downstream;
        }

        public void onComplete() {
            Disposable d = get();
            DisposableHelper disposed = DisposableHelper.DISPOSED;
            if (d != disposed) {
                // The atomic swap lets only one of concurrent or repeated terminal calls through;
                // later ones read the disposed marker.
                d = getAndSet(disposed);
                if (d != disposed) {
                    try {
                        downstream.onComplete();
                    } finally {
                        // Null means no resource was ever set.
                        if (d != null) {
                            d.dispose();
                        }
                    }
                }
            }
        }

        public void onError(Throwable t) {
            Disposable d = get();
            DisposableHelper disposed = DisposableHelper.DISPOSED;
            boolean called = false;
            if (d != disposed) {
                d = getAndSet(disposed);
                if (d != disposed) {
                    try {
                        downstream.onError(t);
                    } finally {
                        if (d != null) {
                            d.dispose();
                        }
                    }
                    called = true;
                }
            }

            // An error that can no longer reach downstream is reported globally rather than
            // dropped.
            if (!called) {
                RxJavaPlugins.onError(t);
            }
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        // The rest of the emitter interface, which the first commit's copy lacks.
        @Override
        public void setDisposable(Disposable d) {
            // Replaces any earlier resource, disposing it; once the emitter is disposed, a newly
            // set resource is disposed at once.
            DisposableHelper.set(this, d);
        }

        @Override
        public void setCancellable(io.reactivex.rxjava3.functions.Cancellable c) {
            setDisposable(new io.reactivex.rxjava3.internal.disposables.CancellableDisposable(c));
        }

        @Override
        public boolean tryOnError(Throwable t) {
            // Returns false without reporting the error globally when disposed.
            if (isDisposed()) {
                return false;
            }
            onError(t);
            return true;
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public String toString() {
            return String.format("%s{%s}", CreateEmitter.class.getSimpleName(), super.toString());
        }
    }

}
