/*
 * Runs the screen where the user picks a delivery location: a map plus the matching street
 * address. onViewCreated restores a location handed back through the navigation result. Without
 * one, onResume calls requestCurrentLocation, which checks that location services are on and which
 * permission is granted, then gets a position from the fused location client. That position goes
 * to loadAddress, which looks up the address through LocationViewModel.findPlace and updates the
 * text, the stored coordinates and the map marker. Failures raise a snackbar that stays until
 * dismissed, and onPause dismisses it; the address and coordinates are kept in fields that the
 * click listeners receive along with the fragment.
 */
package alvotor.mobile.android.screens.getmylocation

import app.base2.UserSession
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import app.locationservices.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.material.snackbar.Snackbar
import common.systemService
import alvotor.mobile.android.utils.viewBinding
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import app.location.PartialDeliveryProfile as AddressComponents
import app.location.LocationClickListener
import app.location.SaveLocationClickListener
import app.location.GetMyLocationFragmentBase
import app.location.PickedLocation
import alvotor.mobile.android.R
import app.binding.MapFormBinding as GetMyLocationFragmentBinding
import ui.foreverSnack
import ui.getNavigationResult

class GetMyLocationFragment : GetMyLocationFragmentBase (R.layout.get_my_location_fragment) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.appBarLayout, view.context.getString(R.string.get_my_location))

        // Created again each time the view is created, before any location request in onResume can
        // use it.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(view.context)

        // When a location was handed back, it fills the address and the coordinate strings, and
        // onResume then skips asking for the device position.
        savedLocation = getNavigationResult<PickedLocation>()?.value
        savedLocation?.let {
            address = it.address
            latitude = it.latLng.latitude.toString()
            longitude = it.latLng.longitude.toString()
        }

        if (savedLocation != null) {
             // The coordinates stored as strings are parsed back to doubles to center the map on
             // the saved point.
             binding.mapComponent.loadMapAt(LatLng(latitude.toDouble(), longitude.toDouble()))
            binding.currentLocation.text = address
        } else {
            binding.mapComponent.loadMapAt(null)
        }

        // Both listeners get the fragment itself, so they read its address and coordinate fields
        // when clicked.
        binding.adjustLocation.setOnClickListener(LocationClickListener(this, 0))

        binding.browseRestaurantsButton.setOnClickListener(SaveLocationClickListener(this, 0))
    }

    /**
     * Does nothing when location services are on but neither location permission is granted: no
     * request is made and no message is shown.
     */
    fun requestCurrentLocation() {
        val locationManager: LocationManager
        var isLocationEnabled = false

        // From API 28, LocationManager reports whether location is on. Earlier versions read the
        // secure setting instead, where a missing value defaults to LOCATION_MODE_OFF and counts
        // as disabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            locationManager = systemService(Context.LOCATION_SERVICE) as LocationManager
            isLocationEnabled = locationManager.isLocationEnabled
        } else {
            if (Settings.Secure.getInt(requireContext().contentResolver, Settings.Secure.LOCATION_MODE, 0) != Settings.Secure.LOCATION_MODE_OFF) {
                isLocationEnabled = true
            }
        }

        if (isLocationEnabled) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                val cancellationTokenSource = CancellationTokenSource()

                // With fine permission, asks for a fresh low-power fix. A null result is ignored,
                // and on failure the token is cancelled and a retry snackbar is shown.
                fusedLocationClient.getCurrentLocation(LocationRequest.PRIORITY_LOW_POWER, cancellationTokenSource.token)
                        .addOnSuccessListener { location: Location? ->
                            location?.let {
                                // The lookup is posted to the view's queue with a 100 ms delay
                                // instead of running inside the success callback.
                                requireView().postDelayed({
                                    loadAddress(it.latitude, it.longitude)
                                }, 100)
                            }
                        }
                        .addOnFailureListener {
                            cancellationTokenSource.cancel()
                            snackbar = foreverSnack(R.string.failed_to_get_location, RetrySnackbarAction(this))
                        }
            } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // With only coarse permission, uses the last known position, which may be null; in
                // that case nothing happens.
                fusedLocationClient.lastLocation
                        .addOnSuccessListener { location ->
                            location?.let {
                                loadAddress(it.latitude, it.longitude)
                            }
                        }
                        .addOnFailureListener {
                            snackbar = foreverSnack(R.string.failed_to_get_location, RetrySnackbarAction(this))
                        }
            }
        } else {
            // The action opens the system location settings. Coming back triggers onResume, which
            // tries again because savedLocation is still null.
            snackbar = foreverSnack(R.string.location_service_disabled) {
                setAction("Enable Location") {
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
            }
        }
    }

    /**
     * Set only from the navigation result, so once it is non-null, onResume stops asking for the
     * current location.
     */
    private var savedLocation: PickedLocation? = null
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Set either from the saved location or by loadAddress, and read later as strings.
     */
    lateinit var latitude: String
    lateinit var longitude: String
    val binding by viewBinding(GetMyLocationFragmentBinding::bind)
    val viewModel: LocationViewModel by viewModels()
    /**
     * Holds the address lookups so onDestroyView can drop them together.
     */
    @JvmField var disposables = CompositeDisposable()

    lateinit var address: String
    var snackbar: Snackbar? = null

    @Inject
    lateinit var session: UserSession

    override fun onResume() {
        super.onResume()
        // MapView needs its host's lifecycle calls passed to it, so resume, pause and low-memory
        // are all passed on.
        binding.mapComponent.binding.mapView.onResume()
        // The location request calls requireContext and starts activities, so it runs only while
        // the fragment is attached.
        if (context != null) {
            if (savedLocation == null) {
                requestCurrentLocation()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The failure snackbars don't go away by themselves, so leaving the screen removes them.
        snackbar?.dismiss()
        binding.mapComponent.binding.mapView.onPause()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapComponent.binding.mapView.onLowMemory()
    }

    override fun onDestroyView() {
        // clear disposes the pending lookups, so none can update the binding after the view is
        // gone, and the same container stays usable for the next view.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Looks up the address for the given coordinates. The fields and the marker change only on
     * success; an error shows a retry snackbar and keeps the previous values.
     */
    fun loadAddress(latitude: Double, longitude: Double) {
        val observer: Single<AddressComponents> = viewModel.findPlace(
                latitude,
                longitude
        )

        disposables.add(observer.subscribeBy(
                onError = {
            snackbar = foreverSnack(R.string.failed_to_get_location, RetrySnackbarAction(this))
        }, onSuccess = { addressComponents ->
            this.address = requireContext().getString(
                    R.string.us_address_format,
                    addressComponents.streetNumber,
                    addressComponents.street,
                    addressComponents.city,
                    addressComponents.state,
                    addressComponents.zip,
                    addressComponents.country
            )
            binding.currentLocation.text = this.address
            // The found point is the one the screen's buttons go on with.
            this.latitude = latitude.toString()
            this.longitude = longitude.toString()
            binding.mapComponent.setMarker(LatLng(latitude, longitude))
        }))
    }
}
