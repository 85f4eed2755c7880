package fragments

import android.view.View

/** The action of the network error message: the snackbar closes itself, nothing else is done. */
object NetworkErrorHandler : View.OnClickListener {

    override fun onClick(v: View?) = Unit
}
