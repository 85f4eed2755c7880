/*
 * Records a suppressed exception by calling the platform Throwable.addSuppressed directly.
 */
package app.errors;

import na.b_2;

public final class DirectSuppressionStrategy extends b_2 {
    @Override
    public void V(Throwable throwable, Throwable suppressed) {
        throwable.addSuppressed(suppressed);
    }
}
