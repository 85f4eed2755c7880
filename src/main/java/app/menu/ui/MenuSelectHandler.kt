/*
 * Switches the fragment to the menu picked in the chooser sheet, then dismisses the sheet.
 * showMenu runs before dismiss.
 */
package app.menu.ui

import alvotor.mobile.android.screens.restaurantmenu.RestaurantMenuFragment
import alvotor.mobile.android.screens.restaurantmenu.models.Menu

class MenuSelectHandler(
    private val fragment: RestaurantMenuFragment,
    private val chooseMenuDialogFragment: ChooseMenuBottomSheet,
) : (Menu) -> Unit {
    override fun invoke(menu: Menu) {
        fragment.showMenu(menu)
        chooseMenuDialogFragment.dismiss()
    }
}
