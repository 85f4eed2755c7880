package app.orderupdates

import android.content.Context
import android.content.Intent
import android.view.View

/**
 * The order-update form's kind (4) of the app's merged listener
 * `app.addresslist.handlers.ActionClickListener` (still pending), under the same (owner, arg, kind)
 * shape: the push hint opens the app's notification settings.
 */
class SettingsIntentClickListener(private val owner: Any, private val arg: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        (owner as Context).startActivity((arg as Intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
