/*
 * Shows a cart's contents, across one or more restaurants, as one flat vertical list.
 * setCartViewData turns the nested restaurant and item data into typed rows and hands them to
 * CartAdapter. The adapter uses each row's type as the RecyclerView view type and, when binding,
 * to choose which fields to copy. Each row kind has its own holder class and binding, and binding
 * relies on the row at a position being the class that matches its type.
 */
package alvotor.mobile.android.views.cartview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.TotalsBinding
import app.binding.WhoForCommentBinding
import app.cartrows.CartItemOptionRow
import app.cartrows.CartRow
import app.cartrows.CartRow.CartRowType
import app.cartrows.CommentRow
import app.cartrows.FoodItemRow
import app.cartrows.RestaurantNameRow
import app.cartrows.WhoForRow
import alvotor.mobile.android.databinding.FoodItemOptionsBinding as FoodOptionBinding
import alvotor.mobile.android.R
import alvotor.mobile.android.data.model.CartRestaurant
import androidx.viewbinding.ViewBindings as ViewFinder

class CartView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    val cartAdapter = CartAdapter(context)

    init {
        setAdapter(cartAdapter)
        // Vertical and not reversed, so rows appear in the order setCartViewData builds them.
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    /**
     * Rows come out per restaurant: its name row, then for each item a food row, a who-for row
     * only if whoFor is non-empty, one option row per option, and a comment row only if the
     * comment is non-empty. Example: one restaurant with one item that has a whoFor, two options
     * and an empty comment gives five rows. An empty cart gives no rows.
     */
    fun setCartViewData(cart: List<CartRestaurant>) {
        val whoForCommentList = mutableListOf<CartRow>()

        for (restaurant: CartRestaurant in cart) {

            val groupedData = mutableListOf<CartRow>()
            groupedData.add(RestaurantNameRow(restaurant))

            // The fold only appends each item's rows to one accumulator, so items keep their
            // original order.
            val cartFoodData = restaurant.items.fold(mutableListOf<CartRow>()) { food, item ->
                val foodData = mutableListOf<CartRow>()
                foodData.add(FoodItemRow(item))

                if (item.whoFor.isNotEmpty()) {
                    foodData.add(WhoForRow(item))
                }

                foodData.addAll(
                    item.options.map { option ->
                        CartItemOptionRow(option)
                    }
                )

                if (item.comment.isNotEmpty()) {
                    foodData.add(CommentRow(item))
                }

                food.addAll(foodData)
                food
            }

            groupedData.addAll(cartFoodData)
            whoForCommentList.addAll(groupedData)
        }

        // Assigning rows does not refresh the list by itself. The full notify that follows rebinds
        // every visible row.
        cartAdapter.rows = whoForCommentList.toMutableList()
        cartAdapter.notifyDataSetChanged()
    }

    class CartAdapter(val context: Context) : RecyclerView.Adapter<CartAdapter.BaseViewHolder<*>>() {

        /**
         * Replaced as a whole. Anyone setting it must also notify the adapter, as setCartViewData
         * does.
         */
        var rows: List<CartRow> = listOf()

        override fun getItemCount(): Int {
            return rows.size
        }

        /**
         * The enum ordinal is the view type, and onCreateViewHolder turns it back into a
         * CartRowType by indexing values().
         */
        override fun getItemViewType(position: Int): Int {
            return rows[position].type.ordinal
        }

        override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
            val data = rows[position]

            // Each branch casts the row to the class its holder displays. A row whose type does
            // not match its class therefore fails here with a ClassCastException.
            when (holder) {
                is RestaurantNameViewHolder -> {
                    data as RestaurantNameRow

                    holder.binding.whoForComment.text = data.restaurantName
                }
                is FoodItemViewHolder -> {
                    data as FoodItemRow

                    holder.binding.titleText.text = data.label
                    holder.binding.subtitleText.text = data.price
                }
                is WhoForViewHolder -> {
                    data as WhoForRow

                    holder.binding.whoForComment.text = data.whoFor
                }
                is FoodOptionViewHolder -> {
                    data as CartItemOptionRow

                    (holder.binding.nameText as TextView).text = data.label
                    (holder.binding.costText as TextView).text = data.price
                }
                is CommentViewHolder -> {
                    data as CommentRow

                    holder.binding.whoForComment.text = data.comment
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, rowType: Int): BaseViewHolder<*> {
            // The when is an expression over the enum, so adding a CartRowType stops this from
            // compiling until a branch is added.
            val type = CartRowType.values()[rowType]
            return when(type) {
                CartRowType.RESTAURANT_NAME -> {
                    // The restaurant name layout reuses WhoForCommentBinding, and its only text
                    // view is taken from order_item_restaurant_name.
                    val binding = LayoutInflater.from(context).inflate(R.layout.restaurant_name, null, false)
                        .let {
                            val restaurantName = it.requireTextView(R.id.order_item_restaurant_name)
                            WhoForCommentBinding(
                                it as RelativeLayout,
                                restaurantName,
                                0
                            )
                        }

                    RestaurantNameViewHolder(binding)
                }
                CartRowType.FOOD_ITEM -> {
                    // Food items use TotalsBinding, with the name and cost looked up by id. A
                    // missing id throws with the resource name.
                    val binding = LayoutInflater.from(context).inflate(R.layout.food_item, null, false).let {
                        val foodName = it.requireTextView(R.id.food_name)
                        val foodCost = it.requireTextView(R.id.food_option_cost)
                        TotalsBinding(
                            it as RelativeLayout,
                            foodName,
                            foodCost
                        )
                    }

                    FoodItemViewHolder(binding)
                }
                CartRowType.WHO_FOR -> {
                    // Who-for and comment rows share one generated binding and differ only in
                    // their holder class and the text bound to it.
                    val binding = WhoForCommentBinding.inflate(LayoutInflater.from(context))
                    WhoForViewHolder(binding)
                }
                CartRowType.ITEM_OPTION -> {
                    val binding = LayoutInflater.from(context).inflate(R.layout.food_item_options, null, false)
                        .let {
                            val foodOption = it.requireTextView(R.id.food_option)
                            val foodOptionCost = it.requireTextView(R.id.food_option_cost)
                            FoodOptionBinding(
                                it as RelativeLayout,
                                foodOption,
                                foodOptionCost
                            )
                        }
                    FoodOptionViewHolder(binding)
                }
                CartRowType.COMMENT -> {
                    val binding = WhoForCommentBinding.inflate(LayoutInflater.from(context))
                    CommentViewHolder(binding)
                }
            }
        }

        // Looks up a required child view, failing with its resource name when absent
        private fun View.requireTextView(id: Int): TextView =
            ViewFinder.findChildViewById(this, id) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        /**
         * T is not used at runtime. It only records which row class each holder displays.
         */
        abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view)

        inner class RestaurantNameViewHolder(val binding: WhoForCommentBinding) : BaseViewHolder<RestaurantNameRow>(binding.getRoot())
        inner class FoodItemViewHolder(val binding: TotalsBinding) : BaseViewHolder<FoodItemRow>(binding.root)
        inner class WhoForViewHolder(val binding: WhoForCommentBinding) : BaseViewHolder<WhoForRow>(binding.getRoot())
        inner class FoodOptionViewHolder(val binding: FoodOptionBinding) : BaseViewHolder<CartItemOptionRow>(binding.root as RelativeLayout)
        inner class CommentViewHolder(val binding: WhoForCommentBinding) : BaseViewHolder<CommentRow>(binding.getRoot())
    }
}
