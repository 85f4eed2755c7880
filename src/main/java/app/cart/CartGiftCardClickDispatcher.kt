package app.cart

import android.view.View
import android.widget.EditText
import app.callbacks.CouponRemovalMapper
import app.dashboard.ActionListener
import app.cart.callbacks.GiftCardClickListener
import app.cart.callbacks.HideKeyboardClickListener
import app.cart.callbacks.NetworkErrorHandlerE
import app.cart.callbacks.RemoveGiftCardResultHandler
import alvotor.mobile.android.screens.cart.CartFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

/**
 * The cart's kind (4) of the app's merged click listener `app.ui.listeners.ClickDispatcher` (still
 * pending), under the same (owner, kind) shape: the gift-card row removes the applied gift card, or
 * asks for a card when none is applied.
 */
class CartGiftCardClickDispatcher(private val owner: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val cartFragment = owner as CartFragment
        val cartFooterLayout = cartFragment.cartFooterLayout
        if (cartFooterLayout.binding.giftCardText.text.toString() != "Have a Gift Card?") {
            if (!cartFragment.requestInFlight) {
                cartFragment.requestInFlight = true
                cartFragment.showLoading()
                val cartRepository = cartFragment.viewModel.cartRepository
                val disposable = cartRepository.cartService.request("removeGiftCard")
                    .map(CouponRemovalMapper(cartRepository, 0))
                    .firstOrError()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(ActionListener(cartFragment, 0))
                    .subscribeBy(NetworkErrorHandlerE(cartFragment)) { RemoveGiftCardResultHandler(cartFragment).invoke(it as Result<Unit>) }
                cartFragment.compositeDisposable.add(disposable)
            }
            return
        }
        val editText = EditText(cartFragment.context)
        val builder = MaterialAlertDialogBuilder(cartFragment.requireActivity())
        builder.setTitle("Gift Card")
        builder.setMessage("Enter Gift Card")
        builder.setView(editText)
        builder.setNegativeButton("Cancel", HideKeyboardClickListener(builder, editText))
        builder.setPositiveButton("Submit", GiftCardClickListener(cartFragment, editText, 0))
        val dialog = builder.create()
        dialog.window?.setSoftInputMode(4)
        dialog.show()
    }
}
