package serialization

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Holds the global RxJava error handler the Application installs.
 */
object SerializationHelper {

    /** Logs an error no subscriber could take, instead of letting RxJava rethrow it. */
    @JvmField
    val DEFAULT: Consumer<Throwable> = Consumer { Timber.e(it) }
}
