package base

import alvotor.mobile.android.di.FragmentC
import alvotor.mobile.android.di.InjectingFragment
import alvotor.mobile.android.screens.checkout.CheckoutFragment
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Checkout's base (Hilt's generated fragment base for its `@AndroidEntryPoint` in the original
 * build): injected by the fragment component; hides the keyboard on request.
 */
abstract class BaseFragment(layoutId: Int) : InjectingFragment(layoutId) {

    override fun injectWith(component: FragmentC) = component.inject(this as CheckoutFragment)

    fun hideKeyboard() {
        val view = view ?: return
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}
