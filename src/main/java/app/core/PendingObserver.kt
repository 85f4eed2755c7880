package app.core

import androidx.lifecycle.Observer

/**
 * Passes a value on to [observer] only while [event] has one pending, and clears the flag, so
 * each value reaches one observer once.
 */
class PendingObserver<T>(private val event: SingleLiveEvent<T>, private val observer: Observer<in T>) : Observer<T> {

    override fun onChanged(value: T) {
        if (event.pending.compareAndSet(true, false)) {
            observer.onChanged(value)
        }
    }
}
