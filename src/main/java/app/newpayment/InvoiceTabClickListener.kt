package app.newpayment

import android.view.View
import alvotor.mobile.android.screens.newpayment.NewPaymentFragment
import app.newpayment.ui.InvoiceFadeListener
import app.newpayment.ui.PaymentViewState
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

/**
 * The new-payment screen's kind (6) of the app's merged click listener
 * `app.ui.listeners.ClickDispatcher` (still pending), under the same (target, kind) shape: the
 * invoice tab, unless the progress bar shows, makes the company account the one checked
 * ([PaymentViewState.Loading], the state the view model reads as the account check), moves the
 * highlight and fades out the tab shown ([InvoiceFadeListener] then fades the invoice form in).
 */
class InvoiceTabClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val fragment = target as NewPaymentFragment
        val binding = fragment.binding
        if (binding.progressBar.visibility != View.VISIBLE) {
            fragment.viewModel.paymentState.onNext(PaymentViewState.Loading)
            moveTabHighlight(fragment, binding.tabInvoiceLabel)
            val contentView = if (binding.studentCardContentView.visibility == View.VISIBLE) {
                binding.studentCardContentView
            } else {
                binding.creditContentView
            }
            YoYo.with(Techniques.FadeOut).duration(150L).withListener(InvoiceFadeListener(contentView, fragment)).playOn(contentView)
        }
    }
}
