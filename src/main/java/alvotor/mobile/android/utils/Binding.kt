/*
 * Acts as a property delegate that holds a fragment's view binding until the view lifecycle is
 * destroyed. setValue stores the value, keeps a weak reference to the fragment and registers as an
 * observer of its view lifecycle. On ON_DESTROY it unregisters itself and clears the value.
 */
package alvotor.mobile.android.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import timber.log.Timber as Logger
import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Generic binding helper class. */

class Binding<T : Fragment, R> : ReadWriteProperty<Fragment, R>, LifecycleObserver {

    private lateinit var thisRef: WeakReference<T>
    private var binding: R? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): R {
        // Throws NullPointerException if the property is read before setValue or after the view is
        // destroyed.
        return binding!!
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroyView() {
        Logger.d("Destroy binding")
        thisRef.get()?.viewLifecycleOwner?.lifecycle?.removeObserver(this)
        binding = null
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: R) {
        this.thisRef = WeakReference(thisRef as T)
        binding = value
        thisRef.viewLifecycleOwner.lifecycle.addObserver(this)
    }
}
