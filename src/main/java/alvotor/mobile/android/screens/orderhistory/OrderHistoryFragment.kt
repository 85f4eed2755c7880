/*
 * Shows the active orders in a list that reloads on resume and on pull-to-refresh, both of which
 * push into the view model's refreshRelay. The view model's activeOrders, loading and errors
 * LiveData then drive the list, the empty view, showLoading/hideLoading and error toasts, all
 * observed with the view lifecycle. Taps on rows are debounced and open order tracking for the
 * tapped order number.
 */
package alvotor.mobile.android.screens.orderhistory

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import core.AppContext
import errors.AppException
import helpers.makeErrorToast
import alvotor.mobile.android.utils.viewBinding
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import java.util.concurrent.TimeUnit
import orders.BaseOrderFragment
import app.orderhistory.adapters.OrderHistoryAdapter
import alvotor.mobile.android.R
import app.binding.RefreshListBinding as OrderHistoryFragmentBinding

class OrderHistoryFragment : BaseOrderFragment(R.layout.order_history_fragment) {

    private val viewModel by viewModels<OrderHistoryViewModel>()
    private val adapter = OrderHistoryAdapter()
    private val binding by viewBinding(OrderHistoryFragmentBinding::bind)
    private val compositeDisposable = CompositeDisposable()

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() rather than dispose() keeps the container usable, so the subscriptions added
        // again in the next onViewCreated stay live.
        compositeDisposable.clear()
    }

    override fun onResume() {
        super.onResume()
        // The view model debounces the relay by 500 ms, so a resume quickly followed by a
        // pull-to-refresh yields one repository load.
        viewModel.refreshRelay.accept(Unit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.appBarLayout, "Active Orders", null)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

        // A tap passes only after 200 ms with no further tap, and debounce emits on a computation
        // thread, so the result is moved back to the main thread before navigating.
        val clickDisposable = adapter.clickEvents
                .debounce(200L, TimeUnit.MILLISECONDS)
                .map { it.orderNumber }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::handleItemClick)
        compositeDisposable.add(clickDisposable)

        viewModel.errors.observe(viewLifecycleOwner) {
            // Null events are skipped; an AppException shows its own message, an IOException the
            // network string and anything else the unknown-error string.
            it?.let {
                val msg = when (it) {
                    is AppException -> it.message
                    is IOException -> getString(R.string.errors_network_error)
                    else -> getString(R.string.errors_unknown_error)
                }
                (context ?: AppContext.get()).makeErrorToast(msg, Toast.LENGTH_LONG).show()
            }
        }

        viewModel
                .loading
                .observe(viewLifecycleOwner) {
                    if (it) showLoading() else hideLoading()
                }

        viewModel
                .activeOrders
                .observe(viewLifecycleOwner) {
                    binding.swipeRefreshLayout.isRefreshing = false
                    adapter.submitList(it)
                    // Exactly one of the list and the empty view is visible, and an empty list
                    // shows only the empty view.
                    binding.recyclerView.isVisible = it.isNotEmpty()
                    binding.emptyViewLayout.root.isVisible = it.isEmpty()
                }

        // Pull-to-refresh events of the swipe layout
        val refreshDisposable = binding.swipeRefreshLayout.refreshes()
                .subscribe { viewModel.refreshRelay.accept(Unit) }
        compositeDisposable.add(refreshDisposable)
    }

    private fun handleItemClick(id: String) {
        // A tap opens the order's tracking; the progress shown here is hidden by the tracking
        // screen once its first answer arrives.
        showProgress()
        // The tapped row's order number travels to the tracking screen under the key "order_id".
        findNavController().navigate(
            R.id.action_orderHistoryFragment_to_orderTrackingFragment, Bundle().apply { putString("order_id", id) }
        )
    }
}
