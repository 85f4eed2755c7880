// Stand-in for androidx.hilt:hilt-navigation-fragment, which the package registry does not serve:
// the one member the app calls, a view model scoped to a navigation graph and made by the
// fragment's Hilt view-model factory.
package androidx.hilt.navigation.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.fragment.findNavController

/** The view model of type [VM] held by the back-stack entry of the graph [navGraphId]. */
inline fun <reified VM : ViewModel> Fragment.hiltNavGraphViewModels(@IdRes navGraphId: Int): Lazy<VM> {
    val entry by lazy { findNavController().getBackStackEntry(navGraphId) }
    return ViewModelLazy(VM::class, { entry.viewModelStore }, { defaultViewModelProviderFactory }, { entry.defaultViewModelCreationExtras })
}
