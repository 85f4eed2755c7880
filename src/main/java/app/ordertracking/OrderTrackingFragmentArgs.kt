/*
 * Navigation arguments holding the required order id; fromBundle throws IllegalArgumentException
 * when the order_id key is missing or maps to null.
 */
package app.ordertracking

import android.os.Bundle
import androidx.navigation.NavArgs

data class OrderTrackingFragmentArgs(val orderId: String) : NavArgs {
    @Suppress("CanBeVal", "LocalVariableName")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderTrackingFragmentArgs {
            // The class loader is set before any value is read, so unparcelling uses this class's
            // loader.
            bundle.setClassLoader(OrderTrackingFragmentArgs::class.java.classLoader)
            var __orderId : String?
            if (bundle.containsKey("order_id")) {
                // containsKey alone is not enough: a present key can still hold null, which is
                // rejected below.
                __orderId = bundle.getString("order_id")
                if (__orderId == null) {
                    throw IllegalArgumentException("Argument \"order_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"order_id\" is missing and does not have an android:defaultValue")
            }
            return OrderTrackingFragmentArgs(__orderId)
        }
    }
}
