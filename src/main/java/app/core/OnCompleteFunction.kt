package app.core

import kotlin.jvm.internal.FunctionReferenceImpl
import io.reactivex.Emitter

/**
 * Observable code chaining function wrapper for onComplete methods
 */
class OnCompleteFunction(observer: Emitter<Any>) :
    FunctionReferenceImpl(0, observer, Emitter::class.java, "onComplete", "onComplete()V", 0), () -> Any? {
    /**
     * Arity 0 matches this no-argument invoke. receiver is the constructor's observer.
     */
    override fun invoke() {
        (this.receiver as Emitter<Any>).onComplete()
    }
}
