/*
 * Shows the shopping cart as a ListView with a header view, a footer view and one row per CartLine
 * in lines, and drives the requests behind it. refreshCart sends the repository's cart through an
 * Rx chain, updateTip sends a tip through a callback API, and checkDeliveryTime checks the
 * delivery time before opening checkout with the footer total. refreshCart and updateTip share the
 * requestInFlight flag, so only one of them runs at a time. Views, listeners and observers are set
 * up in onViewCreated, which must run before any method that reads the lateinit header or footer.
 */
package alvotor.mobile.android.screens.cart

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.BaseAdapter
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.Toast

import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController

import application.App
import application.appContext

import app.ui.ClickHandler
import app.ui.ViewClickDispatcher
import app.cart.callbacks.CartCheckedListener
import app.cart.callbacks.CartFragmentInjector
import app.cart.ui.CheckedChangeHandler
import app.cart.callbacks.CartItemClickListener
import app.cart.callbacks.CartRefreshListener
import app.cart.callbacks.CartViewClickListener
import app.cart.callbacks.DismissCartDialogClickListener
import app.cart.callbacks.HiltCartFragment
import app.cart.callbacks.TipInputClickListener
import app.cart.callbacks.CartItemViewHolder as CartLineItemViewHolder

import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics

import app.ui.listeners.ClickDispatcher

import consumers.CartConsumer

import app.core.AnalyticsBootstrap as Analytics
import app.core.ApiCallback
import app.core.ErrorReporter

import app.addresslist.handlers.DialogClickListener
import app.addresslist.handlers.SwitchClickListener

import java.text.NumberFormat
import java.time.LocalDateTime

import observers.CartObserver

import org.json.JSONObject

import app.callbacks.CartMutationMapper
import repository.CartResultMapper

import app.address.CartDeleteClickListener as AddEditClickListener

import alvotor.mobile.android.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import alvotor.mobile.android.data.model.Cart
import alvotor.mobile.android.data.model.LegacyCartResponse
import alvotor.mobile.android.data.model.LegacyCartRestaurant
import app.binding.SwipeListBinding as CartFragmentBinding
import alvotor.mobile.android.databinding.CartHeaderLayoutBinding
import alvotor.mobile.android.navigation.restaurants.CartViewModel
import alvotor.mobile.android.utils.Currency
import alvotor.mobile.android.utils.FragmentViewBindingDelegate

/**
 * Shopping cart presented as a flat list: a section header per restaurant, then its
 * items and options. The footer holds the tip, coupon, gift card and utensils options.
 *
 * The [CartViewModel] is scoped to the restaurants nav graph.
 */
class CartFragment : HiltCartFragment(R.layout.cart_fragment) {

    /**
     * Bound with SwipeListBinding::bind, so it exposes the list, swipe refresh layout, app bar and
     * checkout button used in onViewCreated.
     */
    val binding by FragmentViewBindingDelegate(this, CartFragmentBinding::bind)
    /**
     * Both lateinit views are set in onViewCreated, and reading them earlier throws. updateTip and
     * checkDeliveryTime read the footer, so they must not run before the view exists.
     */
    lateinit var cartHeaderLayout: CartHeaderLayoutBinding
    lateinit var cartFooterLayout: CartFooterLayout

    /**
     * The cart total logged in onResume, the coupon logged at checkout and the cartRepository used
     * by every request all come from this shared view model.
     */
    val viewModel: CartViewModel by hiltNavGraphViewModels(R.id.restaurants_nav_graph)

    /**
     * refreshCart and updateTip set this and return early while it is true. updateTip clears it on
     * each of its outcomes, but refreshCart never clears it itself. checkDeliveryTime ignores it.
     */
    @JvmField var requestInFlight = false
    /**
     * Copied to an array and passed as restIds when checkout opens.
     */
    val restaurantIds = ArrayList<String>()
    /**
     * Backs the adapter directly, so its indexes are adapter positions; findSectionRestaurant
     * walks it backwards.
     */
    @JvmField val lines = ArrayList<CartLine>()

    // Holds the cart requests so they can be disposed when the view is destroyed.
    @JvmField val compositeDisposable = CompositeDisposable()

    /**
     * A new CheckedChangeHandler is built on every change; the field lets onViewCreated attach
     * this same listener.
     */
    val radioCheckedListener = RadioGroup.OnCheckedChangeListener { rg, checkedId ->
        CheckedChangeHandler(this, 1).onCheckedChanged(rg, checkedId)
    }
    /**
     * The lambda reads cartFooterLayout only when a change arrives, so creating this field before
     * the footer is inflated is fine.
     */
    val checkedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        cartFooterLayout.onTipSwitchChanged(buttonView, isChecked)
    }

    /**
     * clear(), not dispose(), keeps the composite usable, so requests added after the view is
     * recreated are not disposed at once.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pending cart requests so their callbacks do not reach a destroyed view.
        compositeDisposable.clear()
    }

    override fun onResume() {
        super.onResume()
        // This is the total held before refreshCart below runs, so the event logs the previously
        // loaded cart. The !! throws if analytics was never set.
        val value = viewModel.cart.cartTotal.toDouble()
        Analytics.analytics!!.logEvent("view_cart", Bundle().apply {
            putDouble(FirebaseAnalytics.Param.VALUE, value)
            putString(FirebaseAnalytics.Param.CURRENCY, "USD")
        })
        // Skipped when a cart or tip request is still running.
        refreshCart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar(binding.appBarLayout, "MY ORDER")

        // Inflated with no parent; the ListView takes them as its header and footer below.
        cartHeaderLayout = CartHeaderLayoutBinding.inflate(layoutInflater, null, false)
        cartFooterLayout = layoutInflater.inflate(R.layout.cart_footer_layout, null, false) as CartFooterLayout

        binding.listView.apply {
            // Header and footer are added before the adapter is set, which older ListView versions
            // require. ListView then wraps the adapter, so list positions count the header but
            // getView positions do not.
            addHeaderView(cartHeaderLayout.root)
            addFooterView(cartFooterLayout)
        }
        binding.listView.adapter = CartLineAdapter()

        binding.swipeRefreshLayout.setOnRefreshListener(CartRefreshListener(this))

        cartFooterLayout.binding.tipSwitch.setOnCheckedChangeListener(checkedChangeListener)
        cartFooterLayout.binding.tipGroup.setOnCheckedChangeListener(radioCheckedListener)

        binding.checkoutButton.setOnClickListener(CartViewClickListener(this, 0))

        cartHeaderLayout.root.setOnClickListener(ViewClickDispatcher(this, 4))

        cartFooterLayout.binding.couponCodeLayout.setOnClickListener(ClickHandler(this, 4))

        cartFooterLayout.binding.giftCardCodeLayout.setOnClickListener(ClickDispatcher(this, 4))

        cartFooterLayout.binding.utensilsLayout.setOnClickListener(CartViewClickListener(this, 1))

        cartFooterLayout.binding.minOrderSwitch.setOnCheckedChangeListener(CartCheckedListener(this))

        // Observing with viewLifecycleOwner stops delivery at onDestroyView and avoids stacking
        // observers when the view is recreated.
        viewModel.cartLiveData.observe(viewLifecycleOwner, CartObserver(this, 1))

        // A line edited in the option dialog (a dialog destination over the cart) shows once the
        // dialog is gone: the cart's back-stack entry pauses under it and resumes after it.
        val entry = findNavController().getBackStackEntry(R.id.cartFragment)
        // Only a pause followed by a resume counts. The entry is already resumed when the observer
        // is added, and the replayed ON_RESUME meets paused == false, so it does not repeat the
        // refresh from onResume.
        var paused = false
        val reload = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) paused = true
            if (event == Lifecycle.Event.ON_RESUME && paused) { paused = false; refreshCart() }
        }
        entry.lifecycle.addObserver(reload)
        // The back-stack entry outlives this view, so the observer is removed when the view is
        // destroyed; otherwise each recreated view would add another refresh.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) entry.lifecycle.removeObserver(reload)
        })
    }

    fun refreshCart() {
        if (requestInFlight) return
        requestInFlight = true
        showLoading()
        val repository = viewModel.cartRepository
        // The current cart is taken once here; changes to repository.cart made after this call do
        // not reach this request.
        val cart = repository.cart
        // The first mapper turns the cart into a LegacyCartResponse request, and the second maps
        // its result. observeOn moves the consumer and error observer onto the main thread before
        // they touch views. doFinally runs after success, error or disposal.
        compositeDisposable.add(
            Single.just(cart)
                .flatMap(CartMutationMapper(repository, 7) as io.reactivex.functions.Function<Cart, Single<LegacyCartResponse>>)
                .map(CartResultMapper(repository, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(CartLoadingAction(this, 0))
                .subscribe(CartConsumer(this, 1), CartObserver(this, 2))
        )
    }

    /**
     * Requests the tip update at [tip], then shows the new order total and tip amount
     * from the response.
     */
    fun updateTip(tip: String) {
        // Shares the flag with refreshCart, so a tip update started during a cart refresh is
        // ignored.
        if (requestInFlight) return
        requestInFlight = true
        showLoading()
        val cb = object : ErrorReporter.ResultCallback {
            override fun onSuccess(response: String) {
                hideLoading()
                try {
                    val jsonObject = JSONObject(response)
                    // An error response ends here without changing the cart or the totals. The
                    // flag is cleared before the return because the return skips the reset after
                    // the catch.
                    if (jsonObject.has("errors")) {
                        val error = jsonObject.getJSONObject("errors")
                        if (error.has("minimum")) {
                            Toast.makeText(this@CartFragment.context, error.getString("minimum"), Toast.LENGTH_LONG).show()
                        } else {
                            Toast.makeText(this@CartFragment.context, "There was an issue processing tip", Toast.LENGTH_LONG).show()
                        }
                        cartFooterLayout.toggleLastTip()
                        // We did not successfully make a tip request.
                        requestInFlight = false
                        return
                    }

                    // getString and getDouble throw when "total" or "tipAmt" is missing. The catch
                    // below then shows the network message and calls toggleLastTip.
                    val total = jsonObject.getString("total")
                    // Update total with the latest from the API.
                    val repository = viewModel.cartRepository
                    // The repository's cart is updated too, so a later refreshCart starts from the
                    // new total.
                    repository.cart = repository.cart.copy(Currency(total))

                    // Uses the default-locale currency format; for example, 12.5 shows as "$12.50"
                    // in a US locale. checkDeliveryTime parses this text back with the same
                    // format.
                    val format = NumberFormat.getCurrencyInstance()
                    cartFooterLayout.binding.total.setText(format.format(jsonObject.getDouble("total")))
                    cartFooterLayout.binding.tipAmount.setText(format.format(jsonObject.getDouble("tipAmt")))
                    // Either the tip radio button or custom tip input dialog was used, select the right radio button
                    cartFooterLayout.updateTipSelection()
                } catch (e: Exception) {
                    // Catches JSON and view errors alike; the flag is still cleared after the
                    // catch.
                    Timber.e(e)
                    Toast.makeText(context, "There was a network issue: " + e.message, Toast.LENGTH_LONG).show()
                    cartFooterLayout.toggleLastTip()
                }
                requestInFlight = false
            }

            // Unlike the error branches above, this one leaves the tip selection as it is.
            override fun onFailure(e: Exception) {
                Timber.e(e)
                hideLoading()
                requestInFlight = false
                Toast.makeText(context, "There was a network issue: " + e.message, Toast.LENGTH_LONG).show()
            }
        }
        // The response reaches cb through ApiCallback, on either onSuccess or onFailure.
        ErrorReporter.service.fetch(tip).enqueue(ApiCallback(cb))
    }

    /**
     * Checks the selected delivery time. When it is available the checkout start is logged
     * and checkout opens; otherwise a dialog asks the user to change the delivery time.
     */
    fun checkDeliveryTime(time: LocalDateTime?) {
        // The success branch navigates without calling hideLoading; only the failure paths hide
        // it.
        showLoading()
        // firstOrError takes the first emission, and an empty stream becomes an error for the
        // first lambda. The second lambda gets a Result, so an unavailable time arrives as a
        // value, not as an error.
        val disposable = viewModel.cartRepository.checkTime(time, null).firstOrError().observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            { error: Throwable ->
                hideLoading()
                Toast.makeText(context, "There was a network issue: " + error.message, Toast.LENGTH_LONG).show()
            },
            { sh: Result<Unit> ->
                val err = sh.exceptionOrNull()
                if (err == null) {
                    // The formatted text set by updateTip or elsewhere in the footer; it is also
                    // passed on unchanged as orderTotal.
                    val total = cartFooterLayout.binding.total.text.toString()
                    var price = 0.0
                    try {
                        // Reads the footer total with the same currency format used in updateTip.
                        // For example, "$12.50" gives 12.5.
                        price = NumberFormat.getCurrencyInstance().parse(total)!!.toDouble()
                    } catch (e: Exception) {
                        // The price stays 0.0 when the total cannot be parsed.
                    }
                    // An empty string is logged when no coupon is applied.
                    val couponCode: String = viewModel.cart.coupon?.name ?: ""
                    val bundle = Bundle()
                    bundle.putDouble(FirebaseAnalytics.Param.VALUE, price)
                    bundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD")
                    bundle.putString(FirebaseAnalytics.Param.COUPON, couponCode)

                    Analytics.analytics!!.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle)

                    val valueMap = mapOf<String, Any>(
                        "af_price" to price,
                        "af_currency" to "USD",
                        "coupon" to couponCode
                    )

                    AppsFlyerLib.getInstance().logEvent(appContext(), "af_initiated_checkout", valueMap)

                    // True both when the total reads as zero ("$0.00" gives 0.0) and when parsing
                    // failed and the price stayed 0.0.
                    val giftCardCoversTotalAmount: Boolean = (price == 0.0)

                    val restIdArray: Array<String> = restaurantIds.toTypedArray()

                    val navController = findNavController()
                    val args = Bundle().apply {
                        putString("orderTotal", total)
                        putStringArray("restIds", restIdArray)
                        putBoolean("giftCardCoversTotal", giftCardCoversTotalAmount)
                    }
                    navController.navigate(R.id.action_cartFragment_to_checkoutFragment, args, null)
                } else {
                    hideLoading()
                    // When the message is null, the fallback is used; a message "Closed" becomes
                    // "Closed. Please select a new delivery time".
                    val msg = err.localizedMessage

                    MaterialAlertDialogBuilder(requireActivity()).run {
                        setTitle("Invalid Delivery Time")
                        setMessage((msg ?: "Selected delivery time is unavailable") + ". Please select a new delivery time")
                        // Each button handler gets this fragment; Cancel only closes the dialog.
                        setPositiveButton("ASAP", SwitchClickListener(this@CartFragment, 1))
                        setNeutralButton("Later", DialogClickListener(this@CartFragment, 1))
                        setNegativeButton("Cancel", null)
                        val dialog = create()
                        dialog.show()
                    }
                }
            }
        )
        // Added to the composite so the callbacks are dropped in onDestroyView.
        compositeDisposable.add(disposable)
    }

    /**
     * Opens an alert dialog to input a custom tip amount
     */
    fun showTipDialog() {
        val edittext = EditText(context).apply {
            // Digits and one decimal point only; without the signed flag a minus sign cannot be
            // typed.
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
        val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(requireActivity())
        builder.run {
            setTitle("Gratuity")
            // The backslash escapes the dollar sign from Kotlin string templates.
            setMessage("Enter Tip Amount i.e. \$10.00")
            setView(edittext)
            // Inside run, this is the builder, so the cancel listener gets the fragment, the
            // builder and the input field.
            setNegativeButton("Cancel", DismissCartDialogClickListener(this@CartFragment, this, edittext))
            setPositiveButton("Submit", TipInputClickListener(edittext, this@CartFragment))
            val dialog = create()
            // The window exists only after create(), so the soft input mode is set between create
            // and show; it opens the keyboard with the dialog.
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            dialog.run {
                show()
            }
        }
    }

    /**
     * Simple display wrapper for either a cart entry or a label
     */
    class CartLine {
        /**
         * Holds a layout resource id; getView inflates it directly and getItemViewType maps it to
         * an index.
         */
        var viewType: Int = 0
        var title: String = ""
        /**
         * Shown in the row's price label when present; null clears the label.
         */
        var subtitle: String? = null
        // For section header lines this holds the [LegacyCartRestaurant].
        @JvmField var payload: Any? = null
    }

    inner class CartLineAdapter : BaseAdapter() {
        /**
         * Reads lines live, so the list shows changes to lines only after the adapter is notified.
         */
        override fun getCount(): Int = lines.size

        override fun getItem(position: Int): Any = lines[position]

        /**
         * The position doubles as the id, so ids are not stable when lines change.
         */
        override fun getItemId(position: Int): Long = position.toLong()

        override fun getItemViewType(position: Int): Int {
            // Maps each of the five layouts to an index from 0 to 4, matching getViewTypeCount; a
            // line with any other layout throws here.
            return when (lines[position].viewType) {
                R.layout.myorder_list_item -> 1
                R.layout.myorder_list_item_comment -> 0
                R.layout.myorder_list_item_option -> 2
                R.layout.myorder_list_item_whofor -> 4
                R.layout.myorder_list_section_header -> 3
                else -> throw IllegalStateException("Unhandled ViewType")
            }
        }

        /**
         * Must equal the number of distinct indexes returned by getItemViewType.
         */
        override fun getViewTypeCount(): Int = 5

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val line = lines[position]

            var rowView = convertView
            // ListView recycles a view only for rows of the same type, so a reused convertView was
            // inflated from the same layout and already has a holder in its tag.
            if (rowView == null) {
                rowView = LayoutInflater.from(context).inflate(line.viewType, parent, false)

                val holder = CartLineItemViewHolder(rowView)
                rowView!!.tag = holder
            }

            val holder = rowView.tag as CartLineItemViewHolder
            holder.textView.setText(line.title)

            val subtitle = line.subtitle
            val priceView = holder.priceLabel
            // Layouts without a price label give a null priceLabel. Otherwise the label is cleared
            // when there is no subtitle, so a recycled row drops its old price.
            if (subtitle != null && priceView != null) {
                priceView.setText(subtitle)
            } else {
                priceView?.setText("")
            }

            // Only regular item rows get delete and row clicks. They are set again on every bind,
            // so they hold the current line and position and not those of a recycled row.
            if (line.viewType == R.layout.myorder_list_item)
            {
                val deleteButton = holder.deleteButton
                if (deleteButton != null) {
                    deleteButton.setOnClickListener(AddEditClickListener(this@CartFragment, line))
                }

                rowView.setOnClickListener(CartItemClickListener(line, this@CartFragment, position, 0))
            }

            return rowView
        }
    }

    /**
     * Returns the payload of the nearest section header above pos. For example, with lines [header
     * A, item, option, header B], pos 2 checks index 1 and then 0 and returns A; pos 0 checks
     * nothing and returns null.
     */
    fun findSectionRestaurant(pos: Int): LegacyCartRestaurant? {
        for (i in (pos - 1) downTo 0) {
            // A failed cast or an index past the end is logged, and the search goes on with the
            // next lower index.
            try {
                val line = lines[i]
                if (line.viewType == R.layout.myorder_list_section_header) {
                    return line.payload as LegacyCartRestaurant
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        return null
    }
}
