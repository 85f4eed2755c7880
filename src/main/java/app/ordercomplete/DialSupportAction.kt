package app.ordercomplete

import alvotor.mobile.android.screens.ordercomplete.OrderCompleteFragment
import android.content.Intent
import android.net.Uri
import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * The confirmation's kind (7) of the app's merged callback `app.callbacks.ActionDispatcher` (still
 * pending), under the same (target, type) shape: dials the support number shown, its digits only.
 */
class DialSupportAction(private val target: Any, private val type: Int) : Consumer<Any> {
    override fun accept(item: Any) {
        val orderCompleteFragment = target as OrderCompleteFragment
        try {
            val phoneText = orderCompleteFragment.binding.phoneNumberLabel.text.toString()
            val digits = Regex("[^0-9]").replace(phoneText, "")
            orderCompleteFragment.startActivity(Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:$digits")))
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
