/*
 * Makes a Toolbar whose height follows the theme's actionBarSize after each configuration change.
 * onConfigurationChanged resets the title and subtitle text appearances, resolves the size
 * attribute through a TypedValue chosen by the current thread, and sets the result as the minimum
 * height. It then writes that height into Toolbar's private max button height field through a
 * reflective Field that is looked up once, on first use.
 */
package app.toolbar

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.TypedValue
import androidx.appcompat.widget.Toolbar
import app.mainthread.MainThread.thread as mainThread
import app.typedvalues.mainThreadTypedValue
import app.typedvalues.sharedTypedValue
import app.util.checkTypedValue
import androidx.appcompat.R

/**
 * Toolbar that re-applies its title and subtitle appearances on configuration changes and uses the
 * theme's action bar size as its minimum height and maximum button height.
 */
class ActionBarHeightToolbar
constructor(context: Context) : Toolbar(context, null, R.attr.toolbarStyle) {

    // The reflective lookup runs once, on the first configuration change, and NONE mode adds no
    // locking around it.
    private val maxButtonHeightField = lazy(LazyThreadSafetyMode.NONE, ::MaxButtonHeightFieldLookup)

    @SuppressLint("PrivateResource")
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        val context = context
        setTitleTextAppearance(context, R.style.TextAppearance_Widget_AppCompat_Toolbar_Title)
        setSubtitleTextAppearance(context, R.style.TextAppearance_Widget_AppCompat_Toolbar_Subtitle)

        // The main thread has its own cached TypedValue; other threads share one under a lock.
        val actionBarSize: Int
        if (mainThread == Thread.currentThread()) {
            val typedValue = mainThreadTypedValue
            // resolveAttribute with resolveRefs set to true follows references to the final value;
            // a false result means the theme has no actionBarSize, which is fatal here.
            if (!context.theme.resolveAttribute(R.attr.actionBarSize, typedValue, true)) {
                throw Resources.NotFoundException("Couldn't resolve attribute resource #0x" +
                        Integer.toHexString(R.attr.actionBarSize) +
                        " from the theme of this Context.")
            }
            checkTypedValue(typedValue)
            // Converts the complex dimension to whole pixels for the current display, e.g. 56dp at
            // density 2.0 gives 112px.
            actionBarSize = TypedValue.complexToDimensionPixelSize(typedValue.data,
                    context.resources.displayMetrics)
        } else {
            val typedValue = sharedTypedValue
            // The lock spans both the resolve and the conversion, since another thread could
            // overwrite the shared TypedValue between the two steps.
            actionBarSize = synchronized(typedValue) {
                if (!context.theme.resolveAttribute(R.attr.actionBarSize, typedValue, true)) {
                    throw Resources.NotFoundException("Couldn't resolve attribute resource #0x" +
                            Integer.toHexString(R.attr.actionBarSize) +
                            " from the theme of this Context.")
                }
                checkTypedValue(typedValue)
                TypedValue.complexToDimensionPixelSize(typedValue.data,
                        context.resources.displayMetrics)
            }
        }
        // Set before the reflective write below, which reads minimumHeight back so both values
        // stay equal.
        setMinimumHeight(actionBarSize)

        // Goes through reflection because Toolbar keeps this field private; if the field name
        // doesn't match, getDeclaredField throws NoSuchFieldException on first access.
        maxButtonHeightField.value
                .set(this, minimumHeight)
    }
}
