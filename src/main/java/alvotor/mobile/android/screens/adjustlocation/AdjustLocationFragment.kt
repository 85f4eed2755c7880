/*
 * Lets the user drag a map pin to adjust a delivery location. The fragment opens the map at the
 * address and coordinates passed in its navigation arguments and keeps latitude and longitude,
 * held as strings, in step with every pin move. When resolveAddress is set, each move starts a
 * place lookup through LocationViewModel.findPlace, and its outcome goes to PlaceError or
 * PlaceSuccess. Resume, pause and low-memory calls are passed on to the map view.
 */
package alvotor.mobile.android.screens.adjustlocation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.injection.adjustlocation.AdjustLocationArgs
import app.injection.adjustlocation.HiltAdjustLocationFragment
import app.injection.adjustlocation.PlaceError
import app.injection.adjustlocation.PlaceSuccess
import app.ui.listeners.ClickDispatcher
import alvotor.mobile.android.utils.viewBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import com.google.android.gms.maps.model.LatLng
import alvotor.mobile.android.R
import app.binding.MapScreenBinding as AdjustLocationFragmentBinding
import alvotor.mobile.android.screens.getmylocation.LocationViewModel

class AdjustLocationFragment : HiltAdjustLocationFragment(R.layout.adjust_location_fragment) {
    /**
     * It holds at most one place lookup, because each pin move clears it before adding the next.
     */
    var disposables = CompositeDisposable()
    val args by navArgs<AdjustLocationArgs>()
    val binding by viewBinding(AdjustLocationFragmentBinding::bind)
    /**
     * These three are first set in onViewCreated, and reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var latitude: String
    lateinit var longitude: String
    lateinit var address: String
    val viewModel by viewModels<LocationViewModel>()

    /**
     * Clearing before super means a lookup still running is disposed, so its result is not
     * delivered once the view is gone.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // The map view does not track the fragment's lifecycle by itself, so this call and the
        // ones in onResume and onPause pass each event on.
        binding.mapComponent.binding.mapView.onLowMemory()
    }

    override fun onResume() {
        super.onResume()
        binding.mapComponent.binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapComponent.binding.mapView.onPause()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setupAppBar(
            binding.appBarLayout, view.context.getString(R.string.update_pin)
        )
        address = args.address
        latitude = args.latitude
        longitude = args.longitude
        binding.mapComponent.loadMapAt(
            LatLng(
                latitude.toDouble(),
                longitude.toDouble()
            )
        )
        binding.currentLocation.setText(address)

        binding.saveLocationButton.setOnClickListener(ClickDispatcher(this, 3))

        // It runs on each pin move, and the fields keep the newest position even when no lookup is
        // started.
        binding.mapComponent.onMapChangeListener = {
            latitude = it.latitude.toString()
            longitude = it.longitude.toString()
            // Look up the place under the new pin position
            if (args.resolveAddress) {
                // Runs only when resolveAddress is set. Each move cancels the previous lookup and
                // starts another, which is kept until the next move or onDestroyView.
                disposables.clear()
                disposables.add(
                    viewModel
                        .findPlace(
                            latitude.toDouble(),
                            longitude.toDouble()
                        ).subscribeBy(
                        PlaceError(this),
                        PlaceSuccess(this)
                    )
                )
            }
        }
    }
}
