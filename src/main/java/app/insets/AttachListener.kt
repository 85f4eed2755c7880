/*
 * Asks a view to reapply its window insets each time it is attached to a window, and does nothing
 * on detach.
 */
package app.insets

import android.view.View

class AttachListener: View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {

        v.requestApplyInsets()
    }

    override fun onViewDetachedFromWindow(v: View) {

    }
}
