package app.menu.ui

import alvotor.mobile.android.screens.restaurantmenu.RestaurantMenuFragment
import alvotor.mobile.android.screens.restaurantmenu.models.RestaurantMenu
import android.view.View

/**
 * The menu chooser's opener: shows [sheet] with the restaurant's menus, the shown one ticked; the
 * chosen menu goes to the fragment through MenuSelectHandler.
 */
class ChooseMenuClickHandler(
    private val sheet: ChooseMenuBottomSheet,
    private val fragment: RestaurantMenuFragment,
    private val menu: RestaurantMenu,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        sheet.menus = menu.menus
        sheet.selectedMenu = fragment.restaurantName
        sheet.onMenuSelected = MenuSelectHandler(fragment, sheet)
        sheet.show(fragment.childFragmentManager, "ChooseMenuBottomSheet")
    }
}
