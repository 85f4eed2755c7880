package alvotor.mobile.android.views

import android.view.View

/**
 * The view-order button's kind of the app's merged click dispatcher (`app.ui.listeners.ClickDispatcher`,
 * still pending), under the same (owner, kind) shape: any kind forwards a click of the inner
 * button to the [ViewOrderButton] itself, so its own click listener runs.
 */
class ViewOrderClickForwarder(private val owner: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        (owner as ViewOrderButton).performClick()
    }
}
