package app.cart

import android.view.View
import android.widget.EditText
import app.callbacks.CouponRemovalMapper
import app.cart.callbacks.CartClickListener
import app.cart.callbacks.CartTaskRunnable
import app.cart.callbacks.GiftCardClickListener
import app.cart.callbacks.NetworkErrorHandlerD
import app.cart.callbacks.RemoveCouponResultHandler
import alvotor.mobile.android.screens.cart.CartFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

/**
 * The cart's kind (4) of the app's merged click handler `app.ui.ClickHandler` (still pending), under
 * the same (target, kind) shape: the coupon row removes the applied coupon, or asks for a code when
 * none is applied.
 */
class CartCouponClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        (target as CartFragment).run {
            val footer = this.cartFooterLayout
            if (footer.binding.couponText.text.toString() != "Have a Coupon Code?") {
                if (!requestInFlight) {
                    requestInFlight = true
                    showLoading()
                    val repository = viewModel.cartRepository
                    val disposable = repository.cartService
                        .removeGiftCard("remove")
                        .map(CouponRemovalMapper(repository, 1))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(CartTaskRunnable(this, 0))
                        .subscribeBy(NetworkErrorHandlerD(this)) { RemoveCouponResultHandler(this).invoke(it as Result<Unit>) }
                    compositeDisposable.add(disposable)
                }
            } else {
                val text = EditText(context)
                val builder = MaterialAlertDialogBuilder(requireActivity())
                builder.setTitle("Coupon")
                builder.setMessage("Enter Coupon Code")
                builder.setView(text)
                builder.setNegativeButton("Cancel", GiftCardClickListener(builder, text, 1))
                builder.setPositiveButton("Submit", CartClickListener(this, text, 0))
                val dialog = builder.create()
                dialog.window?.setSoftInputMode(4)
                dialog.show()
            }
        }
    }
}
