package app.binding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * View binding of {@code R.layout.layout_tag_component} inflated into a TagComponent: its label.
 */
class TagComponentBinding(root: View, val title: TextView) : ViewBinding {
    private val rootView = root

    override fun getRoot(): View = rootView
}
