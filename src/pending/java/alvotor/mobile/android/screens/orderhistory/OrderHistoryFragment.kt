package alvotor.mobile.android.screens.orderhistory

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import core.AppContext
import errors.AppException
import helpers.makeErrorToast
import helpers.viewBinding
import java.io.IOException
import java.util.concurrent.TimeUnit
import orders.BaseOrderFragment
import app.orderhistory.adapters.OrderHistoryAdapter
import alvotor.mobile.android.BuildConfig
import alvotor.mobile.android.R
import alvotor.mobile.android.databinding.OrderHistoryFragmentBinding
import alvotor.mobile.android.utils.DialogUtils

class OrderHistoryFragment : BaseOrderFragment(R.layout.order_history_fragment) {

    private val viewModel by viewModels<OrderHistoryViewModel>()
    private val adapter = OrderHistoryAdapter()
    private val binding by viewBinding(OrderHistoryFragmentBinding::bind)
    private val compositeDisposable = qa.a_2()

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.d()
    }

    override fun onResume() {
        super.onResume()
        // Pushing into refreshRelay here reloads the list each time the screen returns to the
        // foreground, not only when the view is first created.
        viewModel.refreshRelay.accept(Unit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.appBarLayout, "Active Orders", null)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

        val clickDisposable = adapter.clickEvents
                .j(200L, TimeUnit.MILLISECONDS)
                .s(pa.a_2.a())
                .w(::handleItemClick, ta.a_2.e, ta.a_2.c, ta.a_2.d)
        compositeDisposable.c(clickDisposable)

        viewModel.errors.observe(viewLifecycleOwner) {
            // Null events are skipped. AppException text is shown as-is, IOException maps to the
            // network message and anything else to the generic one.
            it?.let {
                val msg = when (it) {
                    is AppException -> it.message
                    is IOException -> getString(R.string.errors_network_error)
                    else -> getString(R.string.errors_unknown_error)
                }
                (context ?: AppContext.get()).makeErrorToast(msg, 1).show()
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
                    // The pull-to-refresh spinner stops on every list emission, whether the reload
                    // came from a swipe or from onResume.
                    binding.swipeRefreshLayout.isRefreshing = false
                    adapter.submitList(it)
                    // Exactly one of the list and the empty layout is visible, and an empty list
                    // shows the empty layout.
                    binding.recyclerView.isVisible = it.isNotEmpty()
                    binding.emptyViewLayout.root.isVisible = it.isEmpty()
                }

        // Pull-to-refresh events of the swipe layout
        val refreshDisposable = m9.a_2(binding.swipeRefreshLayout)
                .w({ viewModel.refreshRelay.accept(Unit) }, ta.a_2.e, ta.a_2.c, ta.a_2.d)
        compositeDisposable.c(refreshDisposable)
    }

    private fun handleItemClick(id: String) {
        // Item taps show the id dialog only in debug builds, and do nothing otherwise.
        if (BuildConfig.DEBUG) {
            DialogUtils.showNumberDialog(id)
        }
    }
}
