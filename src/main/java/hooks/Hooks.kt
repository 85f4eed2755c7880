package hooks

import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

/**
 * The global RxJava error hook, as a property: handler is RxJavaPlugins' error handler, which
 * receives the errors no subscriber can take (undeliverable errors).
 */
object Hooks {

    var handler: Consumer<in Throwable>?
        get() = RxJavaPlugins.getErrorHandler()
        set(value) = RxJavaPlugins.setErrorHandler(value)
}
