/*
 * Wraps a Context so that views added through its WindowManager, such as a toast's, log a
 * BadTokenException instead of crashing. getSystemService returns a lazily built SafeWindowManager
 * and a LayoutInflater cloned onto this wrapper, so inflated views keep resolving services through
 * it. getApplicationContext wraps the application context again, so that path is covered too.
 */
package toast

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/**
 * A Context wrapper whose WindowManager logs a BadTokenException from addView instead of throwing it.
 */
class SafeToastContext(context: Context?) : ContextWrapper(context) {

    /**
     * NONE skips synchronization. The clone binds inflated views to this wrapper rather than to
     * the base context.
     */
    private val layoutInflater: Lazy<LayoutInflater> = lazy(LazyThreadSafetyMode.NONE) {
        val inflater = baseContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.cloneInContext(this@SafeToastContext)
    }

    private val windowManager: Lazy<SafeWindowManager> = lazy(LazyThreadSafetyMode.NONE) {
        val manager = baseContext.getSystemService(WINDOW_SERVICE) as WindowManager
        SafeWindowManager(manager)
    }

    override fun getSystemService(name: String): Any? {
        return when (name) {
            Context.LAYOUT_INFLATER_SERVICE -> layoutInflater.value
            WINDOW_SERVICE -> windowManager.value
            else -> super.getSystemService(name)
        }
    }

    /**
     * Builds a new wrapper on every call, so two calls never return the same object.
     */
    override fun getApplicationContext(): Context {
        return SafeToastContext(baseContext.applicationContext)
    }

    private class SafeWindowManager(
        private val delegate: WindowManager
    ) : android.view.WindowManager by delegate {

        @SuppressLint("LogNotTimber")
        override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
            try {
                delegate.addView(view, params)
            } catch (exception: WindowManager.BadTokenException) {
                Log.e("SafeToast", "Couldn't add Toast to WindowManager", exception)
            }
        }
    }
}
