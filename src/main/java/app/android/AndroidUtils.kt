package app.android

import alvotor.mobile.android.utils.FragmentViewBindingDelegate
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** Android helpers for the screens. */
object AndroidUtils {

    /** The fragment's view binding, bound to its view on first use and dropped with the view. */
    fun <T : ViewBinding> viewBinding(fragment: Fragment, bind: (View) -> T) = FragmentViewBindingDelegate(fragment, bind)
}
