/*
 * Wraps an Emitter's onError as a one-argument Kotlin function reference, forwarding each
 * Throwable to the emitter given at construction.
 */
package app.core

import kotlin.jvm.internal.FunctionReferenceImpl
import io.reactivex.Emitter

/**
 * Observable code chaining function wrapper for onError methods
 */
class OnErrorFunction(observer: Emitter<Any>) :
    FunctionReferenceImpl(1, observer, Emitter::class.java, "onError", "onError(Ljava/lang/Throwable;)V", 0),
    (Throwable) -> Any? {
    override fun invoke(p1: Throwable) {
        (this.receiver as Emitter<Any>).onError(p1)
    }
}
