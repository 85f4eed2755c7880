package app.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.binding.AppBarBinding
import app.binding.ToolbarBinding
import model.NavigationButton
import progress.hideProgress as hideLoadingDialog
import progress.showProgress as showLoadingDialog

/**
 * The screens' base fragment under the tree's Hilt-style bases: shows its layout, the shared
 * loading dialog and the app bar title.
 */
abstract class BaseFragment2(layoutId: Int) : Fragment(layoutId) {

    @JvmOverloads
    fun showLoading(message: String? = null) {
        showLoadingDialog()
    }

    fun hideLoading() {
        hideLoadingDialog()
    }

    fun showProgress() {
        showLoadingDialog()
    }

    fun hideProgress() {
        hideLoadingDialog()
    }

    /**
     * Shows [title] on the screen's app bar; no [navigationButton] (or [NavigationButton.None])
     * leaves it without a navigation icon.
     */
    fun setupToolbar(appBar: Toolbar, title: String, navigationButton: NavigationButton?) {
        appBar.title = title
        if (navigationButton == null || navigationButton == NavigationButton.None) {
            appBar.navigationIcon = null
        }
    }

    fun setUpAppBar(appBar: Toolbar, title: String, navigationButton: NavigationButton?) {
        setupToolbar(appBar, title, navigationButton)
    }

    fun setupAppBar(appBar: Toolbar, title: String, navigationButton: NavigationButton) {
        setupToolbar(appBar, title, navigationButton)
    }

    /** Shows [title] on an app bar include (`app_bar_layout` holding the `appBar` toolbar). */
    fun setupToolbar(appBar: ToolbarBinding, title: String) {
        setupToolbar(appBar.toolbar as Toolbar, title, null)
    }

    fun setupAppBar(appBar: ToolbarBinding, title: String) {
        setupToolbar(appBar, title)
    }

    fun setupToolbar(appBar: ToolbarBinding, title: String, navigationButton: NavigationButton?) {
        setupToolbar(appBar.toolbar as Toolbar, title, navigationButton)
    }

    fun setUpAppBar(appBar: ToolbarBinding, title: String, navigationButton: NavigationButton?) {
        setupToolbar(appBar, title, navigationButton)
    }

    /** Shows [title] on an app bar with a close button (`appBar` toolbar, `close_button`). */
    fun setupToolbar(appBar: AppBarBinding, title: String) {
        setupToolbar(appBar.toolbar, title, null)
    }

    fun setupAppBar(appBar: AppBarBinding, title: String) {
        setupToolbar(appBar, title)
    }

    fun setupAppBar(appBar: AppBarBinding, title: String, navigationButton: NavigationButton) {
        setupToolbar(appBar.toolbar, title, navigationButton)
    }

    fun hideKeyboard() {
        val view = view ?: return
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}
