/*
 * Wraps a completable source and runs caller-supplied callbacks at subscription, completion,
 * error, termination, after termination and disposal, passing the source's signals on to the
 * downstream observer. The inner observer reads the callbacks from the enclosing instance. When
 * the subscribe callback throws, the observer stores the disposed marker as its upstream, which
 * makes later completion a no-op and sends later errors to the global handler.
 */
package rx.completable;

import io.reactivex.exceptions.CompositeException;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import app.functional.ThrowingConsumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import util.Preconditions;

/**
 * Calls the given callbacks around the lifecycle signals of the source.
 */
public final class CompletableDoOnEach extends Completable {

    public final CompletableSource source;
    
    public final ThrowingConsumer<? super Disposable> onSubscribeAction;
    public final ThrowingConsumer<? super Throwable> onErrorAction;
    public final Action onCompleteAction;
    public final Action onTerminateAction;
    public final Action onAfterTerminateAction;
    public final Action onDisposeAction;

    public CompletableDoOnEach(CompletableSource source, ThrowingConsumer<? super Disposable> onSubscribeAction, ThrowingConsumer<? super Throwable> onErrorAction,
                               Action onCompleteAction, Action onTerminateAction, Action onAfterTerminateAction, Action onDisposeAction) {
        this.source = source;
        this.onSubscribeAction = onSubscribeAction;
        this.onErrorAction = onErrorAction;
        this.onCompleteAction = onCompleteAction;
        this.onTerminateAction = onTerminateAction;
        this.onAfterTerminateAction = onAfterTerminateAction;
        this.onDisposeAction = onDisposeAction;
    }

    @Override
    public void subscribeActual(final CompletableObserver s) {
        source.subscribe(new DoOnEachObserver(s));
    }

    public final class DoOnEachObserver implements CompletableObserver, Disposable {
        public final CompletableObserver downstream;
        
        public Disposable upstream;

        public DoOnEachObserver(CompletableObserver observer) {
            this.downstream = observer;
        }

        @Override
        public void onComplete() {
            // Set only when the subscribe callback failed; downstream already got that error.
            if (upstream == DisposableHelper.DISPOSED) {
                return;
            }
            // If either callback throws, downstream gets that error instead of completion and the
            // after-terminate callback is skipped.
            try {
                onCompleteAction.run();
                onTerminateAction.run();
            } catch (Throwable ex) {
                Preconditions.throwIfFatal(ex);
                downstream.onError(ex);
                return;
            }

            downstream.onComplete();

            // Downstream has already terminated, so a failure here can only go to the global
            // handler.
            try {
                onAfterTerminateAction.run();
            } catch (Throwable ex) {
                Preconditions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
        }

        @Override
        public void onError(Throwable e) {
            Disposable d = upstream;
            if (d == DisposableHelper.DISPOSED) {
                RxJavaPlugins.onError(e);
                return;
            }
            
            // If the error callback throws, the terminate callback is skipped.
            try {
                onErrorAction.accept(e);
                onTerminateAction.run();
            } catch (Throwable ex) {
                Preconditions.throwIfFatal(ex);
                // Downstream then receives a CompositeException holding both the source error and
                // the callback failure.
                e = new CompositeException(e, ex);
            }

            downstream.onError(e);

            try {
                onAfterTerminateAction.run();
            } catch (Throwable ex) {
                Preconditions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            try {
                // Runs before downstream sees onSubscribe.
                onSubscribeAction.accept(d);
            } catch (Throwable ex) {
                Preconditions.throwIfFatal(ex);
                // On failure the source is disposed and downstream receives an empty disposable
                // followed by the error.
                d.dispose();
                upstream = DisposableHelper.DISPOSED;
                EmptyDisposable.error(ex, downstream);
                return;
            }

            Disposable d0 = upstream;
            // Accepts d only while no upstream is set; a repeated onSubscribe is rejected.
            if (DisposableHelper.validate(d0, d)) {
                upstream = d;

                // Downstream gets this wrapper so that its dispose calls run the dispose callback.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            try {
                // A failing dispose callback is reported globally and the upstream is still
                // disposed.
                onDisposeAction.run();
            } catch (Throwable ex) {
                Preconditions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
            upstream.dispose();
        }

        // The rest of the Disposable interface, which the first commit's copy lacks.
        @Override
        public boolean isDisposed() {
            // After a failed subscribe callback this is the disposed marker, which reports true.
            return upstream.isDisposed();
        }
    }
}
