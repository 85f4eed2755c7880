/*
 * Reacts to a loaded restaurant menu by refilling the fragment's shared lists and binding the
 * whole screen from the first menu. It fills the header, category tabs, menu list and featured
 * list. It then wires the click handlers and a RecyclerTabMediator so that tabs and list stay in
 * step. Both shared lists are cleared first, so a second call replaces the content rather than
 * appending to it. hideLoading runs only after everything is bound.
 */
package app.menu.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.prinenex.PrineNexLists as FeaturedSection
import model.NavigationButton as NavigationAction
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as ImageTransformation
import tabsync.RecyclerTabMediator
import tabsync.TabClickCallback
import tabsync.TabClickListener
import alvotor.mobile.android.R
import alvotor.mobile.android.screens.restaurantmenu.RestaurantMenuFragment
import alvotor.mobile.android.screens.restaurantmenu.models.Category
import alvotor.mobile.android.screens.restaurantmenu.models.Item
import alvotor.mobile.android.screens.restaurantmenu.models.RestaurantMenu
import utils.AndroidUtils

class MenuLoadedHandler(
    private val fragment: RestaurantMenuFragment,
) : (RestaurantMenu) -> Unit {
    override fun invoke(menu: RestaurantMenu) {
        fragment.tabItems.clear()
        fragment.itemList.clear()
        // Update featured lists
        val menuItems = menu.menus[0].categories.flatMap { it.items }
        val featuredLists = ArrayList<FeaturedSection>()
        // Each featured entry becomes one section that keeps menu order, not itemIDs order. For
        // example, itemIDs [7, 3] over items 3, 5, 7 yields 3 then 7. IDs with no matching item
        // are skipped, and an entry that matches nothing still adds an empty section.
        for (featuredItem in menu.featuredItems) {
            val sectionItems = ArrayList<Item>()
            for (menuItem in menuItems) {
                if (featuredItem.itemIDs.contains(menuItem.id)) {
                    sectionItems.add(menuItem)
                }
            }
            featuredLists.add(FeaturedSection(featuredItem.title, sectionItems))
        }
        fragment.tabItems.addAll(featuredLists)
        // Copies every flattened item, so itemList holds all of the first menu's items in category
        // order.
        val allItems = ArrayList<Item>()
        for (item in menuItems) {
            allItems.add(item)
        }
        fragment.itemList.addAll(allItems)
        with(fragment.binding) {
            fragment.setupAppBar(appBarLayout, menu.name, NavigationAction.Back)

            AndroidUtils.imageLoader(fragment.requireContext())
                .load(menu.imageURL)
                .into(image)

            AndroidUtils.imageLoader(fragment.requireContext())
                .load(menu.logoURL)
                .transform(ImageTransformation(20))
                .into(businessLogo)

            deliveryFee.text = menu.fee.toDisplayString()
            estimatedDeliveryTime.text =
                fragment.getString(
                    R.string.restaurant_delivery_time,
                    menu.deliveryTime
                )

            businessDescription.text = menu.description

            // The banner is only made visible when an alert is present. With no alert, its
            // visibility is left as it was.
            menu.alert?.let {
                alertToast.label = it
                alertToast.visibility = View.VISIBLE
            }
        }

        // The tabs come from the same first-menu categories whose indices are handed to the
        // mediator below, so tab i corresponds to category i.
        fragment.addCategoryTabs(menu.menus.first().categories)
        fragment.restaurantName = menu.menus[0].name
        fragment.showMenu(menu.menus[0])

        // The sheet is created on every call, but it can only be opened through the click handler
        // when there is more than one menu to choose from.
        val chooseMenuDialogFragment = ChooseMenuBottomSheet()

        if (menu.menus.size > 1) {
            AndroidUtils.onSingleClick(
                fragment.binding.groupChooseMenu,
                ChooseMenuClickHandler(
                    chooseMenuDialogFragment,
                    fragment,
                    menu
                )
            )
        } else {
            // INVISIBLE keeps the icon's layout space, unlike GONE.
            fragment.binding.chooseMenuIcon.visibility = View.INVISIBLE
        }

        fragment.binding.filterMenu.setOnClickListener {
            fragment.launchFilters()
        }

        with(fragment.binding) {
            with(fragment.menuAdapter) {
                itemClickListener = ItemClickHandler(fragment)
                categories = menu.menus.first().categories as MutableList<Category>
                // A full refresh, because the categories list was replaced wholesale.
                notifyDataSetChanged()
            }
            menuRecyclerView.adapter = fragment.menuAdapter

            // Keep the category tabs in sync with the menu list
            val mediator = RecyclerTabMediator(
                menuRecyclerView,
                tabLayout,
                menu.menus[0].categories.indices.toList(),
                true,
            )
            // These checks rely on the adapter set just above and on the tabs added by
            // addCategoryTabs, so both must come first. Passing more category indices than there
            // are tabs also aborts.
            if (mediator.recyclerView.adapter == null) {
                throw RuntimeException("Cannot attach with no Adapter provided to RecyclerView")
            }
            if (mediator.tabLayout.tabCount == 0) {
                throw RuntimeException("Cannot attach with no tabs provided to TabLayout")
            }
            if (mediator.indices.size > mediator.tabLayout.tabCount) {
                throw RuntimeException("Cannot attach using more indices than the available tabs")
            }
            // Tab clicks are routed through the dispatcher to TabClickCallback. Each tab view gets
            // its own listener carrying its position.
            mediator.tabClickDispatcher.listeners.add(TabClickCallback(mediator))
            val dispatcher = mediator.tabClickDispatcher
            val tabCount = dispatcher.tabLayout.tabCount
            for (i in 0 until tabCount) {
                val tab = dispatcher.tabLayout.getTabAt(i)!!
                tab.view.setOnClickListener(TabClickListener(dispatcher, i))
            }
            // The selection and scroll listeners keep tabs and list in step in both directions.
            mediator.tabLayout.addOnTabSelectedListener(mediator.tabSelectedListener)
            mediator.recyclerView.addOnScrollListener(mediator.scrollListener)
        }
        // Featured taps lead to the same replaceFragment call as list taps.
        fragment.categoryAdapter.onItemClick = FeaturedItemClickHandler(fragment)

        fragment.binding.featured.apply {
            adapter = fragment.categoryAdapter
            layoutManager = LinearLayoutManager(
                fragment.requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
            isNestedScrollingEnabled = true
        }

        // A full refresh after the adapter and layout manager are attached.
        fragment.categoryAdapter.notifyDataSetChanged()

        fragment.hideLoading()
    }
}
