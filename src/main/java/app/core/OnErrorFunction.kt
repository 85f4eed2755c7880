package app.core

import kotlin.jvm.internal.FunctionReferenceImpl
import io.reactivex.Emitter as k_2

/**
 * Observable code chaining function wrapper for onError methods
 */
class OnErrorFunction(observer: k_2<Any>) :
    FunctionReferenceImpl(1, observer, k_2::class.java, "onError", "onError(Ljava/lang/Throwable;)V", 0),
    (Throwable) -> Any? {
    /**
     * receiver is the constructor's observer, and the cast restores its generic type.
     */
    override fun invoke(p1: Throwable) {
        (this.receiver as k_2<Any>).onError(p1)
    }
}
