/*
 * Lists saved payment methods in a list view, reading them from a CheckoutViewModel that is shared
 * across the restaurants navigation graph. Once the view exists, the fragment sets up the app bar,
 * an add-new row that navigates to addPayment, and the list adapter and click listener, then
 * observes three LiveData values. An addresses update replaces the adapter's list and redraws it,
 * while a selectedAddress change only redraws it. The adapter turns each PaymentMethod variant
 * into multi-line text.
 */
package alvotor.mobile.android.screens.paymentlist

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.Toast
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import app.hilt.HiltFragmentBase
import app.hilt.PaymentListItemClickListener
import base.setUpAppBar
import timber.log.Timber as Logger
import app.model2.PaymentMethod
import alvotor.mobile.android.R
import app.binding.ListTotalsBinding as PaymentListFragmentBinding
import alvotor.mobile.android.databinding.PaymentListItemBinding
import alvotor.mobile.android.screens.checkout.CheckoutViewModel
import alvotor.mobile.android.utils.viewBinding

class PaymentListFragment : HiltFragmentBase(R.layout.payment_list_fragment) {

    private val binding by viewBinding(PaymentListFragmentBinding::bind)
    /**
     * Scoped to restaurants_nav_graph, so other destinations in that graph see the same instance
     * and its state.
     */
    val viewModel: CheckoutViewModel by hiltNavGraphViewModels(R.id.restaurants_nav_graph)
    val adapter = PaymentListAdapter()
    private val itemClickListener: AdapterView.OnItemClickListener = PaymentListItemClickListener(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpAppBar(binding.appBarLayout, "PAYMENT")
        binding.addNewPaymentLayout.setOnClickListener { findNavController().navigate(R.id.addPayment) }
        binding.listView.adapter = adapter
        binding.listView.onItemClickListener = itemClickListener

        // A toast appears each time loading turns true; false shows nothing.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                Toast.makeText(requireContext(), "Loading...", Toast.LENGTH_SHORT).show()
            }
        }
        // The saved methods fill the list; the chosen one is marked.
        viewModel.addresses.observe(viewLifecycleOwner) {
            adapter.profiles = it
            // BaseAdapter cannot tell that the list field changed, so the list redraws only after
            // this call.
            adapter.notifyDataSetChanged()
        }
        viewModel.selectedAddress.observe(viewLifecycleOwner) {
            // Nothing in the data changes here; this only makes visible rows bind again.
            adapter.notifyDataSetChanged()
        }
    }

    inner class PaymentListAdapter : BaseAdapter() {

        var footerProfile: PaymentMethod? = null
        var profiles: List<PaymentMethod> = emptyList()

        // The optional footer profile is shown after all regular profiles.
        override fun getItem(position: Int): PaymentMethod {
            return if (position == profiles.size) footerProfile!! else profiles[position]
        }

        override fun getItemId(position: Int): Long = position.toLong()

        /**
         * For example, three profiles plus a footer give a count of 4, and position 3 maps to the
         * footer.
         */
        override fun getCount(): Int = profiles.size + if (footerProfile != null) 1 else 0

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var view = convertView
            // Rows are inflated only when no recycled view arrives, and the holder is kept in the
            // tag for reuse.
            if (view == null) {
                val itemBinding = PaymentListItemBinding.inflate(layoutInflater)
                view = itemBinding.root
                view.tag = PaymentListItemViewHolder(itemBinding)
            }
            // The cast holds because every row view is created in the branch above.
            val holder = view.tag as PaymentListItemViewHolder
            val item = getItem(position)
            try {
                val textView = holder.binding.infoLabel
                textView.text = when (item) {
                    is PaymentMethod.CreditCard -> {
                        // A missing nickname becomes an empty first line; trimIndent removes the
                        // shared indent and the blank first and last lines.
                        val nickname = item.nickname ?: ""
                        val type = item.type
                        val cardNumber = item.maskedCardNumber
                        """
                        $nickname
                        $type
                        $cardNumber
                    """.trimIndent()
                    }
                    is PaymentMethod.TokenPayment -> """
                        OneCard
                        ${item.token}
                    """.trimIndent()
                    is PaymentMethod.BankAccount -> """
                        Company Account
                        ${item.nickname}
                    """.trimIndent()
                 }
            } catch (e: Exception) {
                // Any failure while setting the text is logged, and the row is still returned.
                Logger.e(e)
            }
            return view
        }
    }
}
