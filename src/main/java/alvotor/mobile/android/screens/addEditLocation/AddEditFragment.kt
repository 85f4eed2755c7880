/*
 * Runs the screen that adds, edits or deletes a delivery address. Form values live in the view
 * model: saveFormState copies the views into it, and buildFormData reads them back when the view
 * is rebuilt or a profile is built. A picked place flows from the autocomplete list through
 * viewModel.selectPrediction back into onPlaceSelectedCallback, which updates the place,
 * coordinates and map. Saving runs saveFormState, then buildProfile and validation, then submit,
 * which picks the service call by type string. On success, submit sets a true navigation result
 * and pops the back stack.
 */
package alvotor.mobile.android.screens.addEditLocation

import app.address.AddEditFragmentArgs
import app.address.AddressAdapter
import app.address.SearchQueryHandler
import address.AddressBaseFragment
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import alvotor.mobile.android.utils.viewBinding
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import errors.AppException
import helpers.getNavigationResult
import helpers.setNavigationResult
import helpers.showSnackbar
import helpers.snackbar
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.io.IOException
import app.location.PickedLocation
import timber.log.Timber as Logger
import places.applyTo
import alvotor.mobile.android.R
import alvotor.mobile.android.data.model.profile.DeliveryProfile
import app.binding.FormScreenBinding as AddEditFragmentBinding

/**
 * Field values that must outlive the view go through the view model; place and coordinates stay on
 * the fragment instance.
 */
class AddEditFragment :
    AddressBaseFragment(R.layout.add_edit_fragment) {
    // region View binding

    val binding by viewBinding(AddEditFragmentBinding::bind)

    // region ViewModel

    val viewModel by viewModels<AddEditLocationViewModel>()

    // region NavArgs

    val navArgs by navArgs<AddEditFragmentArgs>()

    // region UI Fields

    var place: Place? = null
    /**
     * Last fallback for the map position when there is no picked location, saved position or
     * profile.
     */
    private val defaultLocation = LatLng(35.9132, -79.0558)

    /**
     * Assigned early in onViewCreated, before any listener can fire; buildProfile reads it, so
     * calling it before onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var coordinates: LatLng

    /**
     * Keeps the one in-flight request so that a new submit or onDestroyView can cancel it.
     */
    private var submitDisposable: Disposable? = null

    // region AddressAdapter

    // Adapter for the autocomplete address predictions list
    internal val addressAdapter = AddressAdapter()

    // region Lifecycle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (navArgs.isEditing) {
            setupAppBar(binding.appBarLayout, "Edit Address")
        } else {
            setupAppBar(binding.appBarLayout, "Add a New Address")
        }

        // A location picked on the adjust location screen wins over the saved form state and the edited profile
        coordinates = getNavigationResult<PickedLocation>()?.value?.latLng
            ?: viewModel.buildFormData().latLng
            ?: navArgs.profile?.let { LatLng(it.lat, it.lng) }
            ?: defaultLocation

        // Setup initial form data
        with(binding) {
            // Restores whatever saveFormState stored before, such as the typed text when coming
            // back from the adjust location screen.
            val formData = viewModel.buildFormData()
            addressInput.text = formData.address
            aptInput.text = formData.apt
            nicknameInput.text = formData.nickname
            phoneNumberInput.text = formData.phoneNumber
            instructionsTextArea.textInputEditText = formData.instructions
            descriptionInput.text = formData.description
            fullAddress.text = formData.fullAddress
            // The line under the map is hidden while it has no text.
            fullAddress.isVisible = formData.fullAddress.isNotEmpty()
            // The address of a location picked on the adjust location screen is shown with it.
            getNavigationResult<PickedLocation>()?.value?.let {
                fullAddress.text = it.address
                fullAddress.isVisible = it.address.isNotEmpty()
            }
            adjustPinButton.visibility = View.VISIBLE
        }

        with(binding) {
            mapComponent.loadMapAt(coordinates)
            // This overrides the VISIBLE set just above: the pin button shows only once a place
            // was picked or a profile was passed in.
            adjustPinButton.isVisible = !(place == null && navArgs.profile == null)
            adjustPinButton.setOnClickListener { navigateToAdjustLocation(false) }

            // The address field cannot be typed into; tapping it saves the form and opens the
            // autocomplete panel instead.
            addressInput.setEditTextFocusable(false)
            addressInput.setOnInputClickListener {
                saveFormState()
                autoCompleteLayout.root.isVisible = true
            }

            saveLocationButton.setOnClickListener {
                showLoading()
                // The form is read from the saved state, so it is saved first.
                saveFormState()
                // validate returns a pair whose first value says whether the form is valid and
                // whose second is the message shown when it isn't.
                submit(if (navArgs.isEditing) "Edit" else "Add", viewModel.validate(buildProfile()))
            }
            deleteLocationButton.setOnClickListener {
                showLoading()
                saveFormState()
                // Deleting skips validation by passing an already valid pair with an empty
                // message.
                submit("Delete", true to "")
            }

            // Called back by the view model after selectPrediction; a place without a location
            // leaves the coordinates and map as they were.
            viewModel.onPlaceSelectedCallback = { selectedPlace ->
                place = selectedPlace
                // The picked place's address fills the address field and the line under the map.
                addressInput.text = selectedPlace.displayName
                fullAddress.text = selectedPlace.formattedAddress
                fullAddress.isVisible = !selectedPlace.formattedAddress.isNullOrEmpty()
                selectedPlace.location?.let {
                    coordinates = it
                    mapComponent.loadMapAt(it)
                }
                adjustPinButton.isVisible = true
            }
        }

        with(binding.autoCompleteLayout) {
            // Each query change goes to SearchQueryHandler, which is given this fragment.
            inputEditText.editText.onTextChanged(SearchQueryHandler(this@AddEditFragment))
            addressAdapter.onPredictionClick = { prediction ->
                root.isVisible = false
                viewModel.selectPrediction(prediction)
            }
            // When no prediction fits, the user sets the pin by hand, and the adjust screen is
            // told to derive the address from it.
            addressAdapter.onCantFindMyAddress =
                { navigateToAdjustLocation(true) }

            addressList.layoutManager = LinearLayoutManager(requireContext())
            addressList.adapter = addressAdapter

            // Closing clears the query and the prediction list before hiding the panel.
            closeButton.setOnClickListener {
                inputEditText.text = ""
                addressAdapter.addPredictions(emptyList())
                root.isVisible = false
            }
        }

        // Runs after the saved form data is applied, so when a profile is passed its values
        // replace the restored ones. For example, a nickname typed before visiting the adjust
        // screen is reset to profile.nickname, and the picked address set above is replaced by the
        // profile's one-line address.
        binding.apply {
            if (navArgs.isEditing) {
                deleteLocationButton.visibility = View.VISIBLE
                saveLocationButton.setText(getText(R.string.save_changes))
            }
            // Display existing profile data if editing
            navArgs.profile?.let { profile ->
                fullAddress.text = getString(
                    R.string.us_address_format_one_line, profile.street, profile.city, profile.state
                )
                fullAddress.visibility = View.VISIBLE
                adjustPinButton.visibility = View.VISIBLE

                // Setup input fields with profile data
                nicknameInput.text = profile.nickname
                aptInput.text = profile.unitNo
                instructionsTextArea.textInputEditText = profile.directions
                descriptionInput.text = profile.description
                phoneNumberInput.text = profile.phone
            }
        }
    }

    /**
     * Saving on pause lets buildFormData restore typed values when the view is created again.
     */
    override fun onPause() {
        super.onPause()
        saveFormState()
        binding.mapComponent.binding.mapView.onPause()
    }

    /**
     * Disposing here stops the request callbacks from touching the binding after the view is gone.
     */
    override fun onDestroyView() {
        submitDisposable?.dispose()
        submitDisposable = null
        super.onDestroyView()
    }

    // region Map management

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapComponent.binding.mapView.onLowMemory()
    }

    override fun onResume() {
        super.onResume()
        binding.mapComponent.binding.mapView.onResume()
    }

    // region Helpers

    fun formatAddress(profile: DeliveryProfile?): String {
        // A null profile or an empty street gives an empty string; otherwise the format gets an
        // empty first argument and "USA" as the country.
        return if (!profile?.street.isNullOrEmpty()) {
            this.requireContext().getString(
                R.string.us_address_format, "", profile?.street, profile?.city, profile?.state, profile?.zip, "USA"
            )
        } else ""
    }

    // Builds a DeliveryProfile object from the form data and place selection
    fun buildProfile(): DeliveryProfile {
        // The state is read into locals once, so the whole build uses one consistent set of
        // values.
        val viewModel = viewModel

        val place = place
        val coordinates = coordinates
        val isEditing = navArgs.isEditing
        val isFromPlaces = navArgs.getMyLocation

        val formData = viewModel.buildFormData()

        var profile: DeliveryProfile? = null

        // When editing or coming from the own-location flow, the saved profile is copied, which
        // keeps its id and address fields and replaces only the form fields. If no profile was
        // saved, profile stays null here.
        if (isEditing || isFromPlaces) {
            profile = formData.profile?.copy(
                nickname = formData.nickname, unitNo = formData.apt, lat = coordinates.latitude, lng = coordinates.longitude, phone = formData.phoneNumber, description = formData.description, directions = formData.instructions
            )
        } else {
            // A new address starts with only the form fields and coordinates; the street and other
            // address parts come from the place applied below.
            profile = DeliveryProfile(
                nickname = formData.nickname, unitNo = formData.apt, lat = coordinates.latitude, lng = coordinates.longitude, phone = formData.phoneNumber, description = formData.description, directions = formData.instructions
            )
        }

        if (place != null) {
            profile = place.applyTo(profile)
        }

        // Falls back to a default profile if every step above left it null.
        return profile ?: DeliveryProfile()
    }

    fun navigateToAdjustLocation(isGetAddressFromPin: Boolean) {
        // The current map marker is sent, not the coordinates field, so a pin the user moved is
        // kept.
        val markerLocation = binding.mapComponent.markerLocation
        val controller = findNavController()
        val latitude = markerLocation.latitude.toString()
        val longitude = markerLocation.longitude.toString()
        // Prefers the address built from the form and place, and uses the passed profile only when
        // that has no street.
        val address = formatAddress(if (buildProfile().street.isNotEmpty()) buildProfile() else navArgs.profile)
        // pass variables via bundle to adjust location fragment
        val bundle = Bundle().apply {
            putString("latitude", latitude)
            putString("longitude", longitude)
            putString("address", address)
            putBoolean("isGetAddressFromPin", isGetAddressFromPin)
        }
        // The adjust screen gets the position and address as strings, plus the flag, in a plain
        // bundle.
        controller.navigate(R.id.action_addEditFragment_to_adjustLocationFragment, bundle, null)
    }

    // Sends the profile to the server when the form is valid, otherwise shows the validation message
    fun submit(type: String, validation: Pair<Boolean, String>) {
        // An invalid form shows its message and clears the loading state without sending anything.
        if (!validation.first) {
            showSnackbar(validation.second, binding.anchor)
            hideLoading()
        } else {
            val profile = buildProfile()
            // The type string picks the service call, and each call is reduced to a single success
            // value; any other string gives no request.
            val request = when (type) {
                "Add" -> viewModel.repository.service.addDelivery(
                    "addDelivery", profile.unitNo, profile.nickname, profile.phone, profile.contactName,
                    profile.street, profile.city, profile.state, profile.zip, profile.description,
                    profile.directions, profile.lat.toString(), profile.lng.toString()
                ).map { it.success }.singleOrError()
                "Edit" -> viewModel.repository.service.editDelivery(
                    profile.id.toString(), "editDelivery", profile.unitNo, profile.nickname, profile.phone,
                    profile.contactName, profile.street, profile.city, profile.state, profile.zip,
                    profile.description, profile.directions, profile.lat.toString(), profile.lng.toString()
                ).map { it.success }.singleOrError()
                "Delete" -> viewModel.repository.service.deleteDelivery(
                    profile.id.toString(), "deleteDelivery"
                ).map { it.success }.singleOrError()
                else -> null
            }
            // A previous request is cancelled first so that only the latest one can report back.
            submitDisposable?.dispose()
            // Results are handled on the main thread because both branches touch views and
            // navigation. Errors show the server message for AppException, a network message for
            // IOException, and otherwise a generic message that includes the error.
            submitDisposable = request?.observeOn(AndroidSchedulers.mainThread())?.subscribeBy(
                onError = { message ->
                    hideLoading()
                    Logger.e(message)
                    when (message) {
                        is AppException -> showSnackbar(message.message, binding.anchor)
                        is IOException -> snackbar(R.string.errors_network_error).setAnchorView(binding.anchor)
                        else -> showSnackbar(
                            getString(R.string.errors_delivery_profile, message), binding.anchor
                        )
                    }
                },
                onSuccess = {
                    hideLoading()
                    setNavigationResult(true)
                    findNavController().popBackStack()
                }
            )
        }
    }

    /**
     * Copies every view value, the marker position and the passed profile into the view model;
     * buildProfile reads only this copy, so it must run first.
     */
    fun saveFormState() {
        with(binding) {
            viewModel.apply {
                address = addressInput.text.toString()
                apt = aptInput.text.toString()
                nickname = nicknameInput.text.toString()
                phoneNumber = phoneNumberInput.text.toString()
                instructions = instructionsTextArea.textInputEditText.toString()
                description = descriptionInput.text.toString()
                fullAddress = binding.fullAddress.text.toString()
                latLng = mapComponent.markerLocation
                profile = navArgs.profile
            }
        }
    }
}
