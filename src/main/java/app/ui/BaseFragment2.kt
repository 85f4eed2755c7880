package app.ui

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import model.NavigationButton

/**
 * Base of the Hilt-style screen fragments: a fragment showing its layout, with the app-bar set-up
 * they share.
 */
abstract class BaseFragment2(layoutRes: Int) : Fragment(layoutRes) {

    /**
     * Shows [title] on the screen's app bar; [NavigationButton.None] leaves it without a navigation
     * icon.
     */
    fun setupAppBar(appBar: Toolbar, title: String, navigationButton: NavigationButton) {
        appBar.title = title
        if (navigationButton == NavigationButton.None) {
            appBar.navigationIcon = null
        }
    }
}
