/*
 * Suppression strategy that ignores both throwables and records nothing.
 */
package app.errors;

import na.b_2;

public final class NoOpSuppressionStrategy extends b_2 {
    @Override
    public void V(Throwable throwable, Throwable suppressed) {
    }
}
