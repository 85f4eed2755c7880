/*
 * Fills the cart screen from a loaded cart response. It rebuilds the fragment's row list and
 * restaurant ids, tells the list's adapter to redraw, then writes the totals, tip choice, utensils
 * and order-minimum state into the footer. Each row is a CartLine whose view type is a row layout
 * and whose payload is the restaurant or item it shows, or null for option, who-for and comment
 * rows. All amounts use the default locale's currency format.
 */
package consumers

import android.view.View
import android.widget.BaseAdapter
import android.widget.HeaderViewListAdapter
import alvotor.mobile.android.R
import alvotor.mobile.android.data.model.LegacyCartResponse
import alvotor.mobile.android.screens.cart.CartFragment
import io.reactivex.functions.Consumer
import java.text.NumberFormat

/**
 * Shows a loaded cart (kind 1): a section per restaurant with its items and their options, who-for
 * and comments, then the footer's totals, tip, utensils and minimum-order state.
 */
class CartConsumer(private val fragment: CartFragment, private val kind: Int) : Consumer<LegacyCartResponse> {

    override fun accept(response: LegacyCartResponse) {
        val format = NumberFormat.getCurrencyInstance()
        // Both lists are cleared first, so a reload replaces the previous cart instead of adding
        // to it.
        fragment.lines.clear()
        fragment.restaurantIds.clear()
        response.cart.forEach { restaurant ->
            fragment.restaurantIds.add(restaurant.id.toString())
            fragment.lines.add(line(R.layout.myorder_list_section_header, restaurant.name, null, restaurant))
            restaurant.items.forEach { item ->
                fragment.lines.add(line(R.layout.myorder_list_item, "${item.quantity} x ${item.name}", format.format(item.price), item))
                // An option with a null or zero price gets no subtitle: a 0.0 option shows only
                // its name, while a 1.5 option also shows 1.5 formatted as currency.
                item.options.orEmpty().forEach { option ->
                    val price = option.price?.takeIf { it != 0.0 }?.let { format.format(it) }
                    fragment.lines.add(line(R.layout.myorder_list_item_option, option.name, price, null))
                }
                // Null or blank who-for and comment values add no row.
                item.whofor?.takeIf { it.isNotBlank() }?.let {
                    fragment.lines.add(line(R.layout.myorder_list_item_whofor, "For: $it", null, null))
                }
                item.comments?.takeIf { it.isNotBlank() }?.let {
                    fragment.lines.add(line(R.layout.myorder_list_item_comment, it, null, null))
                }
            }
        }
        // A list with header or footer views wraps its adapter in a HeaderViewListAdapter, so the
        // wrapped adapter is notified; otherwise the adapter itself is notified if it is a
        // BaseAdapter, and nothing happens if neither cast succeeds.
        val adapter = fragment.binding.listView.adapter
        ((adapter as? HeaderViewListAdapter)?.wrappedAdapter as? BaseAdapter ?: adapter as? BaseAdapter)?.notifyDataSetChanged()

        val totals = response.totals
        val footer = fragment.cartFooterLayout.binding
        footer.subtotalValueLabel.text = format.format(totals.wotax)
        footer.taxValueLabel.text = format.format(totals.tax)
        footer.deliveryValueLabel.text = format.format(totals.delivery)
        footer.tipAmount.text = format.format(totals.tip)
        footer.total.text = format.format(totals.total.toDouble())
        // The tip in the cart is checked; a custom tip has no percentage.
        when (totals.tipPerc) {
            10 -> footer.tipGroup.check(R.id.tip10)
            15 -> footer.tipGroup.check(R.id.tip15)
            20 -> footer.tipGroup.check(R.id.tip20)
            25 -> footer.tipGroup.check(R.id.tip25)
            else -> if (totals.tip != 0.0) footer.tipGroup.check(R.id.tipOther) else footer.tipGroup.clearCheck()
        }
        fragment.cartFooterLayout.updateTipSelection()
        // These flags are ints: only the value 1 shows the utensils rows and checks the box, and
        // any other value hides or clears them.
        footer.utensilsLayout.visibility = if (response.utensilsAvailable == 1) View.VISIBLE else View.GONE
        footer.selectAllBox.setChecked(totals.utensilsApplied == 1)
        footer.utensilsTotalLayout.visibility = if (totals.utensilsApplied == 1) View.VISIBLE else View.GONE
        footer.utensilsTotalValue.text = format.format(response.utensilsPrice.toDouble())
        // A missing fee counts as 0.0, which hides the fee row and leaves the switch off.
        val minOrderFee = totals.minOrderFee ?: 0.0
        // The minimum banner shows only when minMet is exactly 0, and a missing difference is
        // shown as zero in its text.
        footer.minOrderLayout.visibility = if (totals.minMet == 0) View.VISIBLE else View.GONE
        footer.minOrderLabel.text = "Order minimum not met (${format.format(totals.difference ?: 0.0)} short): pay the fee"
        footer.minOrderFeeLayout.visibility = if (minOrderFee != 0.0) View.VISIBLE else View.GONE
        footer.minOrderFeeValueLabel.text = format.format(minOrderFee)
        // The switch shows whether the fee is paid; a tagged switch is not taken as the user's change.
        footer.minOrderSwitch.tag = true
        footer.minOrderSwitch.isChecked = minOrderFee != 0.0
        footer.minOrderSwitch.tag = null
    }

    /**
     * Builds one list row: the title is always set, while the subtitle and payload may be null.
     */
    private fun line(viewType: Int, title: String, subtitle: String?, payload: Any?) = CartFragment.CartLine().apply {
        this.viewType = viewType
        this.title = title
        this.subtitle = subtitle
        this.payload = payload
    }
}
