/*
 * Holds a private lateinit value in a companion object, together with a lifecycle observer whose
 * start and stop callbacks only read that value.
 */
package alvotor.mobile.android.application.tools

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class Venom {
    companion object {
        private lateinit var venom: Any

        // Both callbacks read venom and fail while it is not initialized.
        private val lifecycleObserver = object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onStart() {
                venom
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onStop() {
                venom
            }
        }
    }
}
