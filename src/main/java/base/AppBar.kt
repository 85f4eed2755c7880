package base

import app.binding.ToolbarBinding
import app.ui.BaseFragment2

/** Shows [title] on the screen's app bar include (`app_bar_layout` holding the `appBar` toolbar). */
fun BaseFragment2.setUpAppBar(appBar: ToolbarBinding, title: String) {
    setupToolbar(appBar, title)
}
