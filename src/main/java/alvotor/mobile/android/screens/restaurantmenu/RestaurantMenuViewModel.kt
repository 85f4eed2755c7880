/*
 * A view model exposing a ProductApi that the menu screen loads through.
 */
package alvotor.mobile.android.screens.restaurantmenu

import api.ProductApi
import app.ui.BaseViewModel

class RestaurantMenuViewModel( val savedStateHandle: ProductApi ): BaseViewModel()
