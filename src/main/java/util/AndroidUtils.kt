package util

import android.content.Context
import android.content.res.TypedArray
import android.content.res.Resources
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** Screen-size and image helpers of the legacy menu header. */
object AndroidUtils {

    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    fun dpToPxInt(dp: Int): Int = dpToPx(dp.toFloat()).toInt()

    /** The image loader for [context]'s screen. */
    fun imageManager(context: Context): RequestManager = Glide.with(context)

    /** The string attribute at [index] of [typedArray], or "" when it is not set. */
    fun getTextOrEmptyString(typedArray: TypedArray, index: Int): String = typedArray.getString(index) ?: ""
}
