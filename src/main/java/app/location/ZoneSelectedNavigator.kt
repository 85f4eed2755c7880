/*
 * Navigates from the get-my-location screen to the restaurant list. The chosen zone id goes in the
 * argument bundle under the key "zoneId", and no navigation options are set.
 */
package app.location

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import alvotor.mobile.android.R
import alvotor.mobile.android.screens.getmylocation.GetMyLocationFragment

class ZoneSelectedNavigator(
    private val fragment: GetMyLocationFragment
) : (String) -> Unit {

    override fun invoke(zoneId: String) {
        val controller = fragment.findNavController()
        val bundle = Bundle()
        bundle.putString("zoneId", zoneId)
        controller.navigate(
            R.id.action_getMyLocationFragment_to_restaurantListFragment,
            bundle,
            null
        )
    }
}
