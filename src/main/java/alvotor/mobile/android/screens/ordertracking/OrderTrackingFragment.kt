/*
 * Shows the tracking screen for one order: the order id from the navigation arguments is handed to
 * OrderTrackingViewModel, whose LiveData streams are bound to child views of the layout. Loads
 * start from onCreate, from every onResume and from pull-to-refresh, while a tap on the questions
 * row opens the dialer with the support number shown. Loading and error streams are observed from
 * onViewCreated, so the content stays hidden until the first load ends and each failure becomes a
 * long toast. Click and refresh subscriptions share one CompositeDisposable that is cleared when
 * the view is destroyed.
 */
package alvotor.mobile.android.screens.ordertracking

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.navArgs
import core.AppContext
import com.jakewharton.rxbinding4.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding4.view.clicks
import errors.AppException
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import alvotor.mobile.android.R
import app.binding.OrderTrackingBinding as OrderTrackingFragmentBinding
import alvotor.mobile.android.utils.FragmentViewBindingDelegate
import android.widget.Toast as ToastFactory
import app.ordertracking.HiltBaseFragment
import app.ordertracking.OrderTrackingFragmentArgs
import java.io.IOException
import timber.log.Timber

class OrderTrackingFragment : HiltBaseFragment(R.layout.order_tracking_fragment) {
    val binding by FragmentViewBindingDelegate(this, OrderTrackingFragmentBinding::bind)
    private val viewModel: OrderTrackingViewModel by viewModels()
    private val navArgs: OrderTrackingFragmentArgs by navArgs()
    private val refreshing = MutableLiveData(false)

    /**
     * Holds the click and pull-to-refresh subscriptions made in onResume; clearing it in
     * onDestroyView ends them together with the view.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // orderId must be set before refresh, because the view model reads it when each load
        // starts.
        viewModel.orderId = navArgs.orderId
        viewModel.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
    }

    override fun onResume() {
        super.onResume()
        // These observers are tied to viewLifecycleOwner, so LiveData drops them when the view is
        // destroyed.
        viewModel.deliveryProgress.observe(viewLifecycleOwner) { binding.deliveryProgressView.bind(it) }
        viewModel.restaurants.observe(viewLifecycleOwner) { binding.orderView.bind(it) }
        viewModel.statusText.observe(viewLifecycleOwner) { binding.deliveryHeroView.bind(it) }
        viewModel.subtitle.observe(viewLifecycleOwner) { binding.addressView.bind(it) }
        viewModel.progressDetails.observe(viewLifecycleOwner) { binding.progressDetailsView.bind(it) }
        viewModel.phoneLabel.observe(viewLifecycleOwner) { binding.csrPhoneLabel.text = it }
        viewModel.optionalText.observe(viewLifecycleOwner) { binding.moreInfoView.bind(it) }
        viewModel.cartTotals.observe(viewLifecycleOwner) { binding.cartTotalView.bind(it) }
        viewModel.header.observe(viewLifecycleOwner) { binding.questionsLabel.text = it }

        binding.questionsLayout.clicks()
            .subscribe {
                // Dials whatever csrPhoneLabel shows at click time. ACTION_DIAL opens the dialer
                // without placing the call. Once the order is complete the label is "", so the
                // dialer gets a bare "tel:".
                // A failure to start the dialer, such as on a device without one, is logged.
                try {
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + binding.csrPhoneLabel.text)))
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            .addTo(compositeDisposable)
        binding.swipeRefreshLayout.refreshes()
            .subscribe {
                // The pull spinner is hidden at once instead of waiting for the load; new data
                // arrives through the observers above.
                binding.swipeRefreshLayout.isRefreshing = false
                viewModel.refresh()
            }
            .addTo(compositeDisposable)
        // Each return to the screen reloads the order, after the observers above are attached.
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar(binding.appBarLayout, getString(R.string.order_tracking))
        // loading starts true in the view model and is set false when a load succeeds or fails, so
        // rootLayout becomes visible only after the first load ends.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                showLoading()
            } else {
                hideLoading()
                binding.rootLayout.visibility = View.VISIBLE
            }
        }
        viewModel.errors.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                // An AppException carries its own message; an IOException gets the generic network
                // text, and anything else gets the unknown-error text.
                val message = if (error is AppException) {
                    error.message
                } else if (error is IOException) {
                    getString(R.string.errors_network_error)
                } else {
                    getString(R.string.errors_unknown_error)
                }
                // context is null once the fragment is detached, so the app-wide context is used
                // instead.
                ToastFactory.makeText(context ?: AppContext.get(), message, Toast.LENGTH_LONG).show()
            }
        }
    }
}
