/*
 * Static helpers: a positivity check that returns its argument, a delegate to RxJava's fatal-error
 * rethrow, and a shared identity function.
 */
package util;

import io.reactivex.functions.Function;

public final class Preconditions {


    /**
     * For example, checkPositive(3, "count") returns 3, while checkPositive(0, "count") throws
     * with "count > 0 required but it was 0".
     */
    public static int checkPositive(int n, String message) {
        if (n <= 0) {
            throw new IllegalArgumentException(message + " > 0 required but it was " + n);
        } else {
            return n;
        }
    }

    /** RxJava's throwIfFatal, which the Rx copies call through this class. */
    public static void throwIfFatal(Throwable t) {
        io.reactivex.exceptions.Exceptions.throwIfFatal(t);
    }

    public static final Function<Object, Object> IDENTITY_FUNCTION = new IdentityFunction();

    public static final class IdentityFunction implements Function<Object, Object> {
        @Override
        public Object apply(Object value) {
            return value;
        }

    }
}
