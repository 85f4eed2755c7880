package app.newpayment

import android.view.View
import alvotor.mobile.android.screens.newpayment.NewPaymentFragment
import app.newpayment.ui.PaymentViewState
import app.newpayment.ui.StudentCardFadeListener
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

/**
 * The new-payment screen's kind (7) of the app's merged click listener `app.ui.ViewClickDispatcher`
 * (still pending), under the same (target, kind) shape: the student-card tab, unless the progress
 * bar shows, makes the student card the one checked ([PaymentViewState.Done]), moves the highlight
 * and fades out the tab shown ([StudentCardFadeListener] then fades the student-card form in).
 */
class StudentCardTabClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val fragment = target as NewPaymentFragment
        val binding = fragment.binding
        if (binding.progressBar.visibility != View.VISIBLE) {
            fragment.viewModel.paymentState.onNext(PaymentViewState.Done)
            moveTabHighlight(fragment, binding.tabOnecardLabel)
            val contentView = if (binding.creditContentView.visibility == View.VISIBLE) {
                binding.creditContentView
            } else {
                binding.invoiceContentView
            }
            YoYo.with(Techniques.FadeOut).duration(150L).withListener(StudentCardFadeListener(contentView, fragment)).playOn(contentView)
        }
    }
}
