package app.injection.adjustlocation

import alvotor.mobile.android.screens.adjustlocation.AdjustLocationFragment
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.location.PickedLocation
import com.google.android.gms.maps.model.LatLng
import helpers.setNavigationResult

/**
 * The confirm-pin kind (3) of the shared `app.ui.listeners.ClickDispatcher`: hands the pin's point
 * and address back to the screen below and returns there.
 */
class PinClickDispatcher(private val fragment: AdjustLocationFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val latLng = LatLng(fragment.latitude.toDouble(), fragment.longitude.toDouble())
        fragment.setNavigationResult(PickedLocation(latLng, fragment.address))
        NavHostFragment.findNavController(fragment).popBackStack()
    }
}
