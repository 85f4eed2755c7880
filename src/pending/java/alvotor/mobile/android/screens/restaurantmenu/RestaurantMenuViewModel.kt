package alvotor.mobile.android.screens.restaurantmenu

import androidx.lifecycle.w_2
import app.ui.BaseViewModel

/**
 * savedStateHandle is public so the menu fragment can read it.
 */
class RestaurantMenuViewModel( val savedStateHandle: w_2 ): BaseViewModel()
