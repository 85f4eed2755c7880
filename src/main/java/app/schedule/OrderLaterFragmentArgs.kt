/*
 * Navigation arguments for an order-later screen, rebuilt from a Bundle by fromBundle. Every key
 * is optional, and a missing key leaves its default: null for restaurant, restIds and orderTotal,
 * and false for giftCardCoversTotal.
 */
package app.schedule

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import alvotor.mobile.android.screens.restaurantlist.model.MiniRestaurant

/**
 * Because restIds is an array, the generated equals and hashCode compare it by reference, not by
 * content.
 */
data class OrderLaterFragmentArgs(
    val restaurant: MiniRestaurant? = null,
    val restIds: Array<String?>? = null,
    val orderTotal: String? = null,
    val giftCardCoversTotal: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderLaterFragmentArgs {
            // The bundle needs this class loader so the parcelled restaurant can be read back with
            // the app's classes.
            bundle.classLoader = OrderLaterFragmentArgs::class.java.classLoader
            var restaurant: MiniRestaurant? = null
            if (bundle.containsKey("restaurant")) {
                // Checks that MiniRestaurant can be stored in a Bundle at all, otherwise it
                // throws. The stored value itself may still be null.
                if (Parcelable::class.java.isAssignableFrom(MiniRestaurant::class.java) ||
                    Serializable::class.java.isAssignableFrom(MiniRestaurant::class.java)
                ) {
                    restaurant = bundle.get("restaurant") as MiniRestaurant?
                } else {
                    throw UnsupportedOperationException(
                        MiniRestaurant::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }

            var restIds: Array<String?>? = null
            if (bundle.containsKey("restIds")) {
                restIds = bundle.getStringArray("restIds")
            }

            var orderTotal: String? = null
            if (bundle.containsKey("orderTotal")) {
                orderTotal = bundle.getString("orderTotal")
            }

            var giftCardCoversTotal = false
            if (bundle.containsKey("giftCardCoversTotal")) {
                giftCardCoversTotal = bundle.getBoolean("giftCardCoversTotal")
            }

            return OrderLaterFragmentArgs(restaurant, restIds, orderTotal, giftCardCoversTotal)
        }
    }
}
