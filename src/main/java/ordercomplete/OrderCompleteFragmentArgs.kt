package ordercomplete

import android.os.Bundle
import androidx.navigation.NavArgs

/** The confirmation's argument (Safe Args' class in the original build): the order's answer, passed as `response`. */
data class OrderCompleteFragmentArgs(val orderJson: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderCompleteFragmentArgs =
            OrderCompleteFragmentArgs(bundle.getString("response") ?: throw IllegalArgumentException("Required argument \"response\" is missing"))
    }
}
