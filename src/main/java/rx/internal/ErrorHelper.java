/*
 * Holds the marker that ErrorCollector stores once it is closed, plus a converter from any
 * Throwable to an unchecked one.
 */
package rx.internal;

public final class ErrorHelper {


    /**
     * Errors are rethrown at once, runtime exceptions are returned as they are, and checked ones
     * are returned wrapped.
     */
    public static RuntimeException wrapOrThrow(Throwable e) {

        if (e instanceof Error) {
            throw (Error) e;
        }

        if (e instanceof RuntimeException) {
            return (RuntimeException) e;
        }

        return new RuntimeException(e);
    }


    public static final Throwable TERMINATED = new TerminatedException();


    public static final class TerminatedException extends Throwable {

        private static final long serialVersionUID = -4649703670690200604L;

        public TerminatedException() {
            super("No further exceptions");
        }

        /**
         * One shared marker needs no stack trace, so none is captured.
         */
        @Override
        public Throwable fillInStackTrace() {
            return this;
        }
    }
}
