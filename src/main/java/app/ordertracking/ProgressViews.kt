package app.ordertracking

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

/** Density-independent pixels to pixels, for the tracking progress layout. */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/** The moving marker at the head of the delivery progress chain; shown only while enabled. */
class ProgressIndicatorView(context: Context) : ImageView(context) {
    init {
        id = View.generateViewId()
        setImageResource(android.R.drawable.presence_online)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1f else 0.3f
    }
}

/** One step of the delivery progress chain (a restaurant, or the flag): its icon, dimmed until reached. */
class ProgressStepView(context: Context, icon: Drawable?) : ImageView(context) {
    init {
        id = View.generateViewId()
        setImageDrawable(icon)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1f else 0.3f
    }
}
