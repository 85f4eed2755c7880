package app.core

import kotlin.jvm.internal.FunctionReferenceImpl
import io.reactivex.Emitter as k_2

/**
 * Observable code chaining function wrapper for onComplete methods
 */
class OnCompleteFunction(observer: k_2<Any>) :
    FunctionReferenceImpl(0, observer, k_2::class.java, "onComplete", "onComplete()V", 0), () -> Any? {
    /**
     * Arity 0 matches this no-argument invoke. receiver is the constructor's observer.
     */
    override fun invoke() {
        (this.receiver as k_2<Any>).onComplete()
    }
}
