/*
 * Gathers errors from concurrent callers in one atomic slot until terminate() closes it and hands
 * back what was gathered.
 */
package rx.internal;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

/*
    A utility for composing errors as an atomic reference.
 */
public final class ErrorCollector extends AtomicReference<Throwable> {

        private static final long serialVersionUID = 3949248817947090603L;


        /**
         * Retries the compare-and-set until it wins, and a second error joins the first in a
         * CompositeException. Once terminated, it drops t and returns false.
         */
        public boolean addThrowable(Throwable t) {
            Throwable current;
            Throwable next;
            do {
                current = get();
                if (current == ErrorHelper.TERMINATED) {
                    return false;
                }
                next = null;
                if (current == null) {
                    next = t;
                } else {
                    next = new CompositeException(current, t);
                }
            } while (!compareAndSet(current, next));

            return true;
        }


        /**
         * Returns the collected error, or null if there is none, and marks the collector
         * terminated; a later call returns ErrorHelper.TERMINATED itself.
         */
        public Throwable terminate() {
            Throwable current = get();
            Throwable t;
            if (current != ErrorHelper.TERMINATED) {
                t = getAndSet(ErrorHelper.TERMINATED);
            } else {
                t = current;
            }
            return t;

        }

    }
