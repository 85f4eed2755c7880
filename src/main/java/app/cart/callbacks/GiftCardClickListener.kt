/*
 * Handles a dialog button press in one of two ways chosen by mode. It either sends the trimmed
 * gift card code through the cart repository's API and hands the single result to handlers on the
 * main thread, or it hides the text field's keyboard. The fragment's requestInFlight flag is set
 * before sending and is cleared by both handlers.
 */
package app.cart.callbacks

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.cart.GiftCardMapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import alvotor.mobile.android.screens.cart.CartFragment

/**
 * Dialog click listener serving two dialogs, selected by [mode]:
 *
 *   - 0: applies the gift card code typed into [editText] to the cart,
 *        unless the code is empty or another request is running.
 *   - 1: hides the keyboard of [editText] for the cart dialog.
 */
class GiftCardClickListener(
    val owner: Any,
    val editText: EditText,
    val mode: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            0 -> {
                val fragment = owner as CartFragment
                val code = editText.text.toString().trim()
                // Blank input such as "  " trims to "" and returns before the flag is set, and a
                // tap while another request runs is dropped, so neither case starts loading.
                if (code.isEmpty()) return
                if (fragment.requestInFlight) return
                fragment.requestInFlight = true
                fragment.showLoading()
                val repository = fragment.viewModel.cartRepository
                val giftCard = repository.api.request(code, "applyGiftCard")
                    .map(GiftCardMapper(code, repository, 4))
                    .firstOrError()
                // subscribeBy takes onError before onSuccess. Stream errors go to
                // NetworkErrorHandlerB, including the NoSuchElementException from firstOrError
                // when the stream is empty. The mapped Result goes to GiftCardResultHandler.
                // CartRunnable(fragment, 2) runs after either of them, or on disposal.
                val disposable = giftCard.observeOn(AndroidSchedulers.mainThread()).doFinally(CartRunnable(fragment, 2)).subscribeBy(
                    NetworkErrorHandlerB(fragment),
                    GiftCardResultHandler(fragment),
                )
                fragment.compositeDisposable.add(disposable)
            }
            else -> {
                val alertDialog = owner as MaterialAlertDialogBuilder
                val context: Context? = alertDialog.context
                if (context != null) {
                    val inputMethodManager: InputMethodManager = context.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
                }
            }
        }
    }
}
