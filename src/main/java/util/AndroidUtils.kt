package util

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** Screen-size and image helpers of the legacy menu header. */
object AndroidUtils {

    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    fun dpToPxInt(dp: Int): Int = dpToPx(dp.toFloat()).toInt()

    /** The string at [index] of [attributes], or "" when it is not set. */
    fun getTextOrEmptyString(attributes: TypedArray, index: Int): String = attributes.getString(index) ?: ""

    /** The image loader for [context]'s screen. */
    fun imageManager(context: Context): RequestManager = Glide.with(context)
}
