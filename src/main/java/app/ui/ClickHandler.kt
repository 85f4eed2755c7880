/*
 * Sends a click to one of several screens, chosen by the number kind given at construction. Each
 * branch casts target to the type it expects, so a mismatched pair throws ClassCastException on
 * the first tap. Most branches navigate or dismiss; the cart branch either removes an applied
 * coupon through an Rx request or opens a dialog asking for a code, and the search branch hides
 * the keyboard before going back. Any kind outside 0 to 10 falls to the search branch.
 */
package app.ui

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment as NavigationFragment
import androidx.navigation.fragment.NavHostFragment
import app.address.AddressAdapter
import app.callbacks.CouponRemovalMapper
import app.cart.callbacks.CartClickListener
import app.cart.callbacks.CartTaskRunnable
import app.cart.callbacks.GiftCardClickListener
import app.cart.callbacks.NetworkErrorHandlerD
import app.cart.callbacks.RemoveCouponResultHandler
import app.core.AnalyticsBootstrap
import app.menuoption.MenuOptionDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import alvotor.mobile.android.R
import alvotor.mobile.android.navigation.dashboard.DashboardContainer
import alvotor.mobile.android.screens.addEditLocation.AddEditFragment
import alvotor.mobile.android.screens.cart.CartFragment
import alvotor.mobile.android.screens.getmylocation.GetMyLocationFragment
import alvotor.mobile.android.screens.newpayment.NewPaymentFragment
import alvotor.mobile.android.screens.onboarding.OnboardingFragment
import alvotor.mobile.android.screens.restaurantlist.FragmentRestaurantList
import alvotor.mobile.android.screens.restaurantlist.searchRestaurants.SearchRestaurantsFragment

// Shared click listener for several screens; kind selects which screen's action runs.
class ClickHandler(private val target: Any, private val kind: Int) :
        android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {

        when (kind) {
            // Goes up one destination in the host fragment's navigation graph.
            0 -> NavHostFragment.findNavController(target as NavigationFragment).navigateUp()
            1 ->
                    (target as DashboardContainer).run {
                        // navController.value may be null, in which case the tap does nothing.
                        navController.value?.navigate(
                                R.id.action_global_cartFragment,
                                Bundle(),
                                null
                        )
                    }
            2 -> (target as AddEditFragment).navigateToAdjustLocation(false)
            3 ->
                    (target as AddressAdapter.AddressViewHolder).run {
                        cantFindMyAddress()
                    }
            4 ->
                    (target as CartFragment).run {
                        val footer = this.cartFooterLayout
                        // Removes the applied coupon, or asks for a code when none is applied
                        if (footer.binding.couponText.text.toString() != "Have a Coupon Code?") {
                            // Taps while a removal is in flight start no second request; the flag
                            // is set before the loading view appears.
                            if (!requestInFlight) {
                                requestInFlight = true

                                showLoading()

                                // The repository supplies both the service call and the mapper's
                                // input.
                                val repository = viewModel.cartRepository

                                // The mapped result (a refusal is a failed Result, not an error)
                                // goes to the result handler; both handlers run on the main thread.
                                val disposable =
                                        repository.cartService
                                                .removeGiftCard("remove")
                                                .map(CouponRemovalMapper(repository, 1))
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .doFinally(CartTaskRunnable(this, 0))
                                                .subscribeBy(
                                                        NetworkErrorHandlerD(this),
                                                        { RemoveCouponResultHandler(this).invoke(it as Result<Unit>) }
                                                )

                                // Keeping the subscription in the fragment's composite means
                                // disposing that composite cancels the request; doFinally still
                                // runs CartTaskRunnable then, as it does after success or error.
                                compositeDisposable.add(disposable)
                            }
                        } else {
                            // Input field for the code; it becomes the dialog's content view
                            // below.
                            val text = EditText(context)

                            val activity = requireActivity()

                            val builder = MaterialAlertDialogBuilder(activity)
                            builder.setTitle("Coupon")
                            builder.setMessage("Enter Coupon Code")
                            builder.setView(text)
                            builder.setNegativeButton(
                                    "Cancel",
                                    GiftCardClickListener(builder, text, 1)
                            )
                            // Both buttons get the same EditText, so their listeners work with
                            // what was typed.
                            builder.setPositiveButton(
                                    "Submit",
                                    CartClickListener(this, text, 0)
                            )
                            // create builds the dialog without showing it, which lets its window
                            // be configured first.
                            val dialog = builder.create()

                            // window can be null; the dialog then still opens, without the
                            // keyboard request.
                            val window = dialog.window

                            // The keyboard opens with the dialog, so the code can be typed at once.
                            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

                            dialog.show()
                        }
                    }
            // Dismissing a BaseFragment also runs its onCloseCallback.
            5 -> (target as BaseFragment).dismiss()
            6 -> (target as GetMyLocationFragment).requestCurrentLocation()
            7 -> (target as MenuOptionDialogFragment).dismiss()
            8 ->
                    (target as NewPaymentFragment).run {
                        // Showing the section refills it
                        // from the delivery profile when one exists; hiding it clears the street,
                        // city and zip inputs.
                        if (binding.billingSection.visibility == View.GONE) {
                            binding.billingSection.visibility = View.VISIBLE
                            // With no delivery profile the section opens as the fields were left;
                            // after a hide here, that is empty.
                            session.deliveryProfile?.let {
                                bindProfile(it)
                            }
                        } else {
                            binding.billingSection.visibility = View.GONE
                            binding.addressField.setText("")
                            binding.cityField.setText("")
                            binding.zipField.setText("")
                        }
                    }
            9 ->
                    (target as OnboardingFragment).run {
                        // Navigation is requested first; the event below is logged afterwards with
                        // the current page and the config version.
                        androidx.navigation.fragment.NavHostFragment.findNavController(this)
                                .navigate(
                                        R.id.action_onboardingFragment_to_auth_nav_graph,
                                        Bundle(),
                                        null
                                )
                        val version = onboardingConfig.version
                        val currentItem = binding.onboardingViewPager.currentItem
                        val bundle = Bundle()
                        // ob_screen is the zero-based pager index: tapping on the third page logs
                        // 2.
                        bundle.putInt("ob_screen", currentItem)
                        bundle.putString("ob_version", version)
                        AnalyticsBootstrap.analytics!!
                                .logEvent("get_started", bundle)
                    }
            // Same as kind 0, but for the restaurant list screen.
            10 -> NavHostFragment.findNavController(target as FragmentRestaurantList).navigateUp()
            else -> {
                val fragment = target as SearchRestaurantsFragment
                val context = fragment.requireActivity()
                // The root view's window token tells the input method which window's keyboard to
                // close, done before leaving so the keyboard does not stay open.
                val root = fragment.binding.root
                if (context != null) {
                    // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
                    val systemService = context.getSystemService("input_method")
                    (systemService as InputMethodManager)
                            .hideSoftInputFromWindow(root.windowToken, 0)
                }
                androidx.navigation.fragment.NavHostFragment.findNavController(
                                fragment
                        )
                        .navigateUp()
            }
        }
    }

}
