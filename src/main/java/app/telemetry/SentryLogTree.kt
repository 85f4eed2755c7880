/*
 * Turns each Timber log call into a Sentry breadcrumb carrying the message, a mapped Sentry level,
 * and a file name and line taken from the stack. Non-IO throwables logged at ERROR are also sent
 * to Sentry as captured exceptions.
 */
package app.telemetry

import android.util.Log.ASSERT
import android.util.Log.DEBUG
import android.util.Log.ERROR
import android.util.Log.INFO
import android.util.Log.VERBOSE
import android.util.Log.WARN
import timber.log.Timber
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import java.io.IOException

class SentryLogTree : Timber.Tree() {
    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?,
    ) {
        // Takes the fifth frame of a fresh stack trace, counting this log method as the first;
        // that frame's file name and line are what the breadcrumb records.
        val traceElement = Throwable().stackTrace[4]
        val breadcrumb =
            Breadcrumb().apply {
                when (priority) {
                    VERBOSE, DEBUG -> this.level = SentryLevel.DEBUG
                    INFO -> this.level = SentryLevel.INFO
                    WARN -> this.level = SentryLevel.WARNING
                    ERROR -> this.level = SentryLevel.ERROR
                    ASSERT -> this.level = SentryLevel.FATAL
                    else -> this.level = SentryLevel.DEBUG
                }
                this.message = message
                traceElement.fileName?.let { this.setData("filename", it) }
                if (traceElement.lineNumber > 0) {
                    this.setData("line", traceElement.lineNumber)
                }
                // Below ERROR, a throwable is only described in the breadcrumb. At ERROR it is
                // passed to captureException instead, and at ASSERT it is neither described nor
                // captured.
                if (priority < ERROR && t != null) {
                    this.type = "exception"
                    this.setData("exception", "${t.javaClass.canonicalName}: ${t.localizedMessage}")
                }
            }
        Sentry.addBreadcrumb(breadcrumb)
        if (t != null) {
            if (t !is IOException && priority == ERROR) {
                Sentry.captureException(t)
            }
        }
    }
}
