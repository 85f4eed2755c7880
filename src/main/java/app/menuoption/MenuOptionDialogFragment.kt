package app.menuoption

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import alvotor.mobile.android.utils.viewBinding
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import alvotor.mobile.android.R
import app.callbacks.ActionDispatcher
import app.binding.CardScreenBinding as MenuOptionDialogFragmentBinding
import alvotor.mobile.android.screens.menuoption.MenuOptionViewModel

/**
 * restId and flag are not kept; only itemId is used after construction. It is kept in the
 * arguments, so the fragment the system rebuilds (after a rotation, say) shows the same item.
 */
class MenuOptionDialogFragment() : HiltFragment(R.layout.menu_option_dialog_fragment) {

    constructor(itemId: String, restId: String, flag: Boolean) : this() {
        arguments = bundleOf("itemId" to itemId)
    }

    private val itemId get() = requireArguments().getString("itemId")!!

    val binding by viewBinding(MenuOptionDialogFragmentBinding::bind)
    val viewModel by viewModels<MenuOptionViewModel>()
    private val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            applyNavigationBarPadding(root)

            // Runs on every view creation, so a rebuilt view requests the item again.
            viewModel.addItem(itemId)
            setToolbarTitle(appBarLayout, getString(R.string.filter))
            appBarLayout.closeButton.setOnClickListener { dismiss() }
            viewModel.uiStateLive.observe(
                viewLifecycleOwner,
                Observer { uiState -> handleUiState(uiState) })
            viewModel.uiStateLive.observe(viewLifecycleOwner, ActionDispatcher(this@MenuOptionDialogFragment, 2))
            // Ignore repeated taps within one second
            binding.addToCart.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Adds the item with the chosen options; throttleFirst keeps a double tap from
                    // adding twice. The dialog closes once the add succeeds.
                    ActionDispatcher(this@MenuOptionDialogFragment, 5).accept(it)
                }
                .addTo(disposables)
        }
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Add-to-cart is enabled once the item is shown (Idle) and after an add (Success).
     */
    private fun handleUiState(uiState: UiState) {
        when (uiState) {
            is UiState.Error -> binding.addToCart.isEnabled = false
            is UiState.Loading -> binding.addToCart.isEnabled = false
            is UiState.Success -> binding.addToCart.isEnabled = true
            is UiState.Idle -> binding.addToCart.isEnabled = true
        }
    }
}
