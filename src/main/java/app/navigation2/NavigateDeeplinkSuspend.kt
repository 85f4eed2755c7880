/*
 * Navigates the host fragment's NavController to an action or destination id, with the given
 * arguments and options.
 */
package app.navigation2

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

suspend fun navigateDeeplinkSuspend(
    navHostFragment: NavHostFragment,
    @IdRes resId: Int,
    args: Bundle?,
    navOptions: NavOptions?
) {
    // The Navigation library throws if resId cannot be reached from the current destination.
    navHostFragment.navController.navigate(
        resId,
        args,
        navOptions,
    )
}
