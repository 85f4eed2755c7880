/*
 * Subscribes to a completable source and, in parallel, schedules a timer; whichever of the two
 * finishes first decides the outcome, through a shared AtomicBoolean. If the timer wins,
 * downstream gets a TimeoutException, or the fallback source is subscribed and its signals are
 * relayed. One SequentialDisposable, given to downstream, holds the timer and the source's
 * disposable, and later the fallback's, so one dispose call cancels whatever is active.
 */
package rx.completable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.SequentialDisposable;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;

/**
 * Signal a TimeoutException or switches to another CompletableSource if the sequence doesn't complete
 * within a certain time window.
 *
 */
public final class CompletableTimeout extends Completable {

    public final CompletableSource source;

    public final long timeout;
    
    public final TimeUnit unit;
    
    public final Scheduler scheduler;
    
    public final CompletableSource fallback;

    public CompletableTimeout(CompletableSource source, long timeout, TimeUnit unit,
                              Scheduler scheduler, CompletableSource fallback) {
        this.source = source;
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
        this.fallback = fallback;
    }
    
    @Override
    public void subscribeActual(final CompletableObserver s) {
        SequentialDisposable task = new SequentialDisposable();
        // Downstream gets the container before the timer or source starts, so it can cancel
        // either.
        s.onSubscribe(task);
        
        AtomicBoolean once = new AtomicBoolean();
        
        // The timer is stored first; the source's disposable is then combined with it in
        // onSubscribe.
        task.replace(scheduler.scheduleDirect(new TimeoutTask(once, task, s), timeout, unit));
        
        source.subscribe(new TimeoutObserver(task, once, s));
    }

    public final class TimeoutTask implements Runnable {

        public final AtomicBoolean once;

        public final SequentialDisposable task;

        public final CompletableObserver downstream;

        public TimeoutTask(AtomicBoolean once, SequentialDisposable task, CompletableObserver downstream) {
            this.once = once;
            this.task = task;
            this.downstream = downstream;
        }

        @Override
        public void run() {
            // Loses when the source already terminated, in which case the timer does nothing.
            if (once.compareAndSet(false, true)) {
                // Clears the container without disposing its contents, making room for the
                // fallback's disposable.
                task.update(null);
                if (fallback == null) {
                    Throwable terminated = ExceptionHelper.TERMINATED;
                    // For a timeout of 5 with unit SECONDS the message reads "The source did not
                    // signal an event for 5 seconds and has been terminated."
                    String message = "The source did not signal an event for " + timeout + " "
                            + unit.toString().toLowerCase() + " and has been terminated.";
                    downstream.onError(new TimeoutException(message));
                } else {
                    // Fallback signals pass straight through, since the timer has already won the
                    // race.
                    fallback.subscribe(new FallbackObserver());
                }
            }
        }

        public final class FallbackObserver implements CompletableObserver {

            @Override
            public void onComplete() {
                task.dispose();
                downstream.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                task.dispose();
                downstream.onError(e);
            }

            @Override
            public void onSubscribe(Disposable d) {
                task.replace(d);
            }
        }
    }

    public static final class TimeoutObserver implements CompletableObserver {
        public final SequentialDisposable task;

        public final AtomicBoolean once;

        public final CompletableObserver downstream;

        public TimeoutObserver(SequentialDisposable task, AtomicBoolean once, CompletableObserver downstream) {
            this.task = task;
            this.once = once;
            this.downstream = downstream;
        }

        @Override
        public void onComplete() {
            // Disposing the container cancels the pending timer.
            if (once.compareAndSet(false, true)) {
                task.dispose();
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (once.compareAndSet(false, true)) {
                task.dispose();
                downstream.onError(e);
            } else {
                // A late error goes to the global handler; a late completion is dropped.
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            Disposable current = task.get();
            // Combines with the timer so both are cancelled together; if the timer fired first and
            // cleared the container, d is stored alone.
            task.replace(current == null ? d : new CompositeDisposable(current, d));
        }
    }
}
