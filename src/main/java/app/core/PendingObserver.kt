package app.core

import androidx.lifecycle.Observer

/**
 * Hands a value to [observer] only when [liveEvent] has one pending, and clears the flag, so each
 * value reaches one observer once.
 */
class PendingObserver<T>(private val liveEvent: SingleLiveEvent<T>, private val observer: Observer<in T>) : Observer<T> {

    override fun onChanged(value: T) {
        if (liveEvent.pending.compareAndSet(true, false)) {
            observer.onChanged(value)
        }
    }
}
