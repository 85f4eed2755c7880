package app.schedule

import alvotor.mobile.android.R
import alvotor.mobile.android.screens.orderlater.OrderLaterFragment
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import java.time.LocalDateTime

/**
 * Ordering for later's kinds of the app's merged `app.ui.listeners.ClickDispatcher` (kind 10, the
 * save) and `app.callbacks.ActionDispatcher` (kind 9, its answer), both still pending, under the
 * (owner, kind) shape: the chosen date and time are checked with the backend (which keeps them as
 * the cart's delivery time); accepted, the flow goes on to checkout, or back to the restaurant's
 * menu when one was being opened; refused, an "Okay" alert shows why.
 */
class DeliveryTimeSaveListener(private val owner: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val fragment = owner as OrderLaterFragment
        val viewModel = fragment.viewModel
        // The view model keeps the chosen time slot as pendingHour and the chosen date as pendingMinute.
        val time = LocalDateTime.of(fragment.dateItems[viewModel.pendingMinute].localDate, fragment.timeItems[viewModel.pendingHour].localTime)
        if (fragment.isSelectionPending) return
        fragment.isSelectionPending = true
        fragment.showLoading()
        val restaurantId = fragment.navArgs.restaurant?.id
        fragment.compositeDisposable.add(
            viewModel.cartRepository.checkTime(time, restaurantId).firstOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result -> onChecked(fragment, result) }, { error ->
                    fragment.hideLoading()
                    fragment.isSelectionPending = false
                    Toast.makeText(fragment.context, "There was a network issue: " + error.message, Toast.LENGTH_LONG).show()
                })
        )
    }

    private fun onChecked(fragment: OrderLaterFragment, result: Result<Unit>) {
        fragment.hideProgress()
        fragment.isSelectionPending = false
        val error = result.exceptionOrNull()
        if (error != null) {
            MaterialAlertDialogBuilder(fragment.requireActivity()).setMessage(error.message).setPositiveButton("Okay", null).show()
            return
        }
        val args = fragment.navArgs
        val controller = NavHostFragment.findNavController(fragment)
        val restaurant = args.restaurant
        if (restaurant == null) {
            controller.navigate(R.id.action_orderLaterFragment_to_checkoutFragment, Bundle().apply {
                putString("orderTotal", args.orderTotal!!)
                putStringArray("restIds", args.restIds!!)
                putBoolean("giftCardCoversTotal", args.giftCardCoversTotal)
            }, null)
        } else {
            controller.navigate(R.id.action_orderLaterFragment_to_oldRestaurantMenuFragment, Bundle().apply { putString("id", restaurant.id) }, null)
        }
    }
}
