package app.core

import kotlin.jvm.internal.Lambda
import io.reactivex.Emitter

/**
 * Passes the value wrapped in an Optional on to the observer when it is present
 */
class ObserverOptionalAction(private val observer: Emitter<Any>) :
        Lambda<Unit>(1), (Optional<Any>) -> Unit {
    override fun invoke(p1: Optional<Any>) {
        // An Optional holding null is dropped, and the observer gets no call.
        p1.value?.let {
            observer.onNext(it)
        }
    }
}
