package util

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.Group
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** The image loader for this context's screen. */
fun Context.imageLoader(): RequestManager = Glide.with(this)

/** Runs [block] on a tap of this view, or of each view it names when it is a constraint group. */
fun View.onClick(block: () -> Unit) {
    if (this is Group) {
        val parent = parent as View
        referencedIds.forEach { id -> parent.findViewById<View>(id)?.setOnClickListener { block() } }
    } else {
        setOnClickListener { block() }
    }
}
