/*
 * Shows a restaurant's menu in one ListView, where each section's header row is followed by that
 * section's items when the section is enabled. onResume starts a single network fetch and hands
 * the response to MenuLoadCallback. headerListener stores the chosen menu in currentMenu and asks
 * the adapter to redraw. MenuAdapter counts rows in getCount and resolves them in getView by
 * walking the "sections" array the same way, so the two walks must stay in step. Tapping a
 * description tag fills and fades in an info overlay, which the close button hides.
 */
package alvotor.mobile.android.screens.restaurantmenu.old

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.HeaderViewListAdapter
import android.widget.LinearLayout
import androidx.navigation.fragment.navArgs
import app.callbacks.CartRepository
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import extensions.dpToPx
import alvotor.mobile.android.utils.viewBinding
import timber.log.Timber as Logger
import menu.MenuBaseFragment
import menu.MenuFragmentArgs
import restaurant.menu.ui.MenuItemClickListener
import restaurant.menu.ui.MenuLoadCallback
import app.core.ApiCallback
import app.core.ErrorReporter
import org.json.JSONObject
import alvotor.mobile.android.R
import app.binding.ItemDetailBinding
import app.binding.ListOverlayBinding as OldRestaurantMenuFragmentBinding
import app.menu.ui.ItemDetailController as MenuLineItemViewHolder
import base.showLoading as setLoading

class OldRestaurantMenuFragment : MenuBaseFragment(R.layout.old_restaurant_menu_fragment) {

    /**
     * Assigned in onViewCreated, so it must not be read before the view exists.
     */
    lateinit var menuHeaderLayout: MenuHeaderLayout

    val navArgs by navArgs<MenuFragmentArgs>()
    val binding by viewBinding(OldRestaurantMenuFragmentBinding::bind)

    /**
     * Must be assigned before onViewCreated runs, because addCartFooter reads it there and a
     * lateinit read before assignment throws.
     */
    lateinit var cartRepository: CartRepository
    var initialMenu = JSONObject()
    /**
     * While null, getCount returns 0, so the list shows only its header and any footer.
     */
    var currentMenu: JSONObject? = null
    /**
     * Stops a second request from starting if onResume runs again while the first fetch is still
     * pending and menus is still empty.
     */
    var fetchStarted = false
    var menus = ArrayList<JSONObject>()


    override fun onResume() {
        Logger.d("onResume")
        super.onResume()

        if (menus.isNotEmpty() || fetchStarted) {
            return
        }

        fetchStarted = true

        setLoading()

        val url = "https://www.menus.example/menu/" +
                "?restId=${navArgs.id}" +
                "&output=newJSON"

        // Asynchronous; the result reaches the fragment through MenuLoadCallback, not through this
        // method.
        ErrorReporter.service.fetch(url)
            .enqueue(ApiCallback(MenuLoadCallback(this)))

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.appBarLayout, "MENU")

        // Inflated against listView so it gets list layout params, but not attached, because
        // addHeaderView attaches it.
        menuHeaderLayout = layoutInflater
            .inflate(R.layout.menu_header_layout, binding.listView, false)
                as MenuHeaderLayout

        // With a header or footer present, ListView wraps the adapter in a HeaderViewListAdapter,
        // which is why headerListener unwraps it.
        binding.listView.addHeaderView(menuHeaderLayout)
        binding.listView.adapter = MenuAdapter()
        binding.listView.onItemClickListener = itemClickListener

        addCartFooter()

        binding.infoCloseButton.setOnClickListener { binding.infoLayout.visibility = View.GONE }

    }

    /**
     * Adds an 88 dp empty footer, but only when the cart holds items, so the list can scroll that
     * far past its last row.
     */
    fun addCartFooter() {
        if (cartRepository.cart.totalItems == 0) {
            return
        }

        val empty = LinearLayout(requireContext()).apply {
            layoutParams = AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                88.dpToPx()
            )
            orientation = LinearLayout.VERTICAL
            visibility = View.VISIBLE
        }
        binding.listView.addFooterView(empty)
    }


    inner class MenuAdapter : BaseAdapter() {

        val descriptionCallback = DescriptionCallback(this@OldRestaurantMenuFragment)


        // One row per section header, plus the items of each enabled section
        override fun getCount(): Int  {
            // Example: sections A (enabled, 3 items), B (disabled, 5 items) and C (enabled, 2
            // items) give 1+3 + 1 + 1+2 = 8 rows.
            val current = currentMenu ?: return 0

            return try {
                var total = 0
                var position = 0
                val sections = current.getJSONArray("sections")
                val sectionSize = sections.length()
                if (sectionSize > 0) {
                    do {
                        total++

                        val thisSection = sections.getJSONObject(position)
                        if (thisSection.getBoolean("enabled")) {
                            val content = thisSection.getJSONArray("content")
                            total += content.length()
                        }

                        position++
                    } while (position < sectionSize)
                }

                total
            } catch (e: Exception) {
                Logger.e(e)
                0
            }
        }

        /**
         * Rows are identified by position alone; getView rebuilds content from the JSON each time.
         */
        override fun getItem(position: Int) = position
        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?) : View {
            // Each new row stores its controller in the view tag, so recycled views reuse it
            // instead of binding again.
            val view = convertView ?: run {
                layoutInflater
                    .inflate(R.layout.menu_line_item_old, binding.listView, false).apply {

                        val itemBinding = ItemDetailBinding.bind(this)
                        val controller = MenuLineItemViewHolder(itemBinding)

                        // One callback instance is shared by every row.
                        controller.tagClickListener = descriptionCallback

                        itemBinding.categoryDescriptionLayout.setOnClickListener(controller)

                        tag = controller
                    }
            }

            val controller = view.tag as MenuLineItemViewHolder

            try {
                // Rows are only requested when getCount is above 0, which needs currentMenu to be
                // non-null; any throw is caught below.
                val currentMenu = currentMenu!!
                // Find the section header or the item shown at this row
                val (section: JSONObject?, item: JSONObject?) = currentMenu
                    .getJSONArray("sections")
                    .let {
                        var total = 0
                        var position2 = 0
                        val size = it.length()
                        if (size > 0) {
                            do {
                                val thisSection = it.getJSONObject(position2)

                                // total counts the rows before this section. With the example
                                // above, position 4 skips A's header (row 0) and items (rows 1 to
                                // 3), then matches B's header here. Position 6 passes B (row 4)
                                // and C's header (row 5), then maps to C's item at index 0.
                                if (position == total++) {
                                    return@let thisSection to null
                                }

                                if (thisSection.getBoolean("enabled")) {
                                    val content = thisSection.getJSONArray("content")
                                    if (position < total + content.length()) {
                                        return@let null to content.getJSONObject(position - total)
                                    }
                                    total += content.length()
                                }

                                position2++
                            } while (position2 < size)
                        }
                        // Reached only for a position beyond the counted rows; then neither branch
                        // below runs.
                        null to null
                    }

                if (section != null) {
                    controller.showCategoryDetails(section)
                }
                else if(item != null) {
                    controller.showItemDetails(item)
                }
            } catch (e: Exception) {
                Logger.e(e)
            }


            return view
        }
    }

    /**
     * Holds the fragment explicitly because it is a nested class, not an inner class.
     */
    class DescriptionCallback(
        val fragment: OldRestaurantMenuFragment
    ) : MenuLineItemViewHolder.OnTagClickListener {
        /**
         * The overlay becomes visible at once, and then the 500 ms fade-in animation plays on it.
         */
        override fun onTagClick(description: String) {
            fragment.binding.infoTextLabel.text = description
            fragment.binding.infoLayout.run {
                visibility = View.VISIBLE
                YoYo.with(Techniques.FadeIn)
                    .duration(500)
                    .playOn(this)
            }
        }
    }

    /**
     * The cast to BaseAdapter succeeds because the wrapped adapter is the MenuAdapter set in
     * onViewCreated.
     */
    val headerListener: MenuHeaderLayout.OnMenuSelectedListener =
            object : MenuHeaderLayout.OnMenuSelectedListener {

                override fun onMenuSelected(menu: JSONObject?) {
                    currentMenu = menu

                    (binding.listView.adapter as HeaderViewListAdapter)
                            .wrappedAdapter
                            .run { this as BaseAdapter }
                            .notifyDataSetChanged()

                }
            }

    /**
     * Created when the fragment is constructed, with the fragment passed to it.
     */
    val itemClickListener: AdapterView.OnItemClickListener =
        MenuItemClickListener(this)


}
