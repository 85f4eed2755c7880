/*
 * Three shared consumer instances differ only by an integer id. Id 0 ignores its input. Id 1
 * debug-logs a Zone through Timber. Any other id treats the input as a Throwable and logs it at
 * error level to every planted tree.
 */
package alvotor.mobile.android.notifications;

import timber.log.Timber;

import alvotor.mobile.android.data.model.Zone;

public final class LoggingConsumer implements app.functional.ThrowingConsumer {
    public static final LoggingConsumer IGNORE = new LoggingConsumer(0);
    public static final LoggingConsumer ZONE_LOGGER = new LoggingConsumer(1);
    public static final LoggingConsumer ERROR_LOGGER = new LoggingConsumer(2);
    public final int id;

    public LoggingConsumer(int i) {
        this.id = i;
    }

    // The id chosen at construction selects which action this consumer performs.
    @Override
    public final void accept(Object obj) {
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                Zone zone = (Zone) obj;
                // With no tree planted, the log message string is never built.
                if (Timber.treeCount() > 0) {
                    Timber.Forest.d((Throwable) null, "getZone: " + zone, new Object[0]);
                    return;
                }
                return;
            }
            // Every id except 0 and 1 reaches this line, so ERROR_LOGGER's input must be a
            // Throwable or the cast fails.
            Throwable th = (Throwable) obj;
            for (Timber.Tree destination : Timber.forest()) {
                destination.e(th);
            }
        }
    }
}
