package utils

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import util.onClick

/** Image loading and click helpers of the new menu. */
object AndroidUtils {

    /** The image loader for [context]'s screen. */
    fun imageLoader(context: Context): RequestManager = Glide.with(context)

    /** Runs [listener] on a tap of [view] (of each view a constraint group names), one tap a second at most. */
    fun onSingleClick(view: View, listener: View.OnClickListener) {
        var last = 0L
        view.onClick {
            val now = System.currentTimeMillis()
            if (now - last >= 1000) {
                last = now
                listener.onClick(view)
            }
        }
    }
}
