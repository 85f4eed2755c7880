/*
 * Forwards each lifecycle event of the owner it is added to into an Rx subject, so the subject's
 * subscribers receive them in order.
 */
package alvotor.mobile.android.utils.rxlifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.subjects.Subject

/** Hands a lifecycle's events to [subject]. */
class RxLifecycleObserver(private val subject: Subject<Lifecycle.Event>) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        subject.onNext(event)
    }
}
