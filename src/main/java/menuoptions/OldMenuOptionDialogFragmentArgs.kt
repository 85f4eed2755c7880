package menuoptions

import alvotor.mobile.android.data.model.LegacyCartItem
import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe Args of the option dialog destination (`menuOptionDialogFragment`): the item to add, or the
 * cart line to edit with its restaurant.
 */
data class OldMenuOptionDialogFragmentArgs(
    val itemId: String? = null,
    val cartItem: LegacyCartItem? = null,
    val restId: String? = null,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OldMenuOptionDialogFragmentArgs {
            bundle.classLoader = OldMenuOptionDialogFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return OldMenuOptionDialogFragmentArgs(
                bundle.getString("itemId"),
                bundle.getParcelable("cartItem"),
                bundle.getString("restId"),
            )
        }
    }
}
