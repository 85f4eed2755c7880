package app.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 *
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        if (hasActiveObservers() && Timber.treeCount > 0) {
            Timber.w(
                    "Multiple observers registered but only one will be notified of changes.")
        }

        // Each observer is wrapped together with this instance, which gives the wrapper access to
        // pending.
        super.observe(owner, PendingObserver(this, observer))
    }

    override fun setValue(o: T?) {
        // The flag is raised before the superclass sees the value.
        pending.set(true)
        super.setValue(o)
    }
}
