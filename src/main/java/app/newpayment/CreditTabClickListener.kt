package app.newpayment

import android.view.View
import android.widget.RelativeLayout
import alvotor.mobile.android.screens.newpayment.NewPaymentFragment
import app.newpayment.ui.CreditFadeListener
import app.newpayment.ui.PaymentViewState
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

/**
 * The new-payment screen's kind (7) of the app's merged click listener
 * `app.ui.listeners.ClickDispatcher` (still pending), under the same (target, kind) shape: the card
 * tab, unless the progress bar shows, makes the card form the one checked, moves the tab highlight
 * under it and fades out the tab shown ([CreditFadeListener] then fades the card form in).
 */
class CreditTabClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val fragment = target as NewPaymentFragment
        val binding = fragment.binding
        if (binding.progressBar.visibility != View.VISIBLE) {
            fragment.viewModel.paymentState.onNext(PaymentViewState.Idle)
            moveTabHighlight(fragment, binding.tabCreditLabel)
            val contentView = if (binding.studentCardContentView.visibility == View.VISIBLE) {
                binding.studentCardContentView
            } else {
                binding.invoiceContentView
            }
            YoYo.with(Techniques.FadeOut).duration(150L).withListener(CreditFadeListener(contentView, fragment)).playOn(contentView)
        }
    }
}

/** The tab highlight keeps its size and moves to the left edge of [tab]. */
internal fun moveTabHighlight(fragment: NewPaymentFragment, tab: View) {
    val highlight = fragment.binding.tabHighlightLayout
    val layoutParams = RelativeLayout.LayoutParams(highlight.width, highlight.height)
    layoutParams.setMargins(tab.left, 0, 0, 0)
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
    highlight.layoutParams = layoutParams
}
