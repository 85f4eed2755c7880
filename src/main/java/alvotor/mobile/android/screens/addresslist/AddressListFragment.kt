/*
 * Shows the user's delivery locations as a list and lets the user pick, edit or add a location, or
 * locate by GPS. A picked profile is sent to the view model's events. When a different profile is
 * picked while the cart has items, the fragment first asks for confirmation through dialogEvents.
 * The view model's state LiveData drives the list, the empty view, errors and the opening of a
 * zone's restaurants. onResume reloads the addresses unless a location-permission request is in
 * flight, which awaitingPermissionResult tracks together with onPermissionResult.
 */
package alvotor.mobile.android.screens.addresslist

import app.addresslist.handlers.ActionAddressListFragmentToAddEditFragment as ActionAddressListToAddEdit
import app.addresslist.handlers.SwitchClickListener
import app.addresslist.handlers.ClearDeliveryAction
import app.addresslist.handlers.DismissDenyListener
import app.addresslist.handlers.DeliveryProfileAdapter
import app.addresslist.handlers.DeliveryUiEvent
import app.addresslist.handlers.DeliveryViewState
import app.addresslist.handlers.HiltAddressListFragment
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.dispatch.CallbackDispatcher
import app.mapping2.FunctionDispatcher.ZONE_CONVERTER
import base.showLoading
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import extensions.showError
import alvotor.mobile.android.R
import alvotor.mobile.android.data.model.profile.DeliveryProfile
import app.binding.CartBinding as AddressListFragmentBinding
import alvotor.mobile.android.utils.FragmentViewBindingDelegate
import model.NavigationButton as NavigationIcon
import progress.hideProgress
import timber.log.Timber as Logger
import util.emptyDeliveryProfile
import java.io.Serializable

class AddressListFragment : HiltAddressListFragment(R.layout.address_list_fragment), View.OnClickListener {

    val viewModel: DeliveryViewModel by viewModels()
    val binding: AddressListFragmentBinding by FragmentViewBindingDelegate(this, AddressListFragmentBinding::bind)
    /**
     * Set right before the permission dialog opens, so that the onResume it causes does not reload
     * the list. It is cleared by the permission result or by the next onResume.
     */
    var awaitingPermissionResult = false
    /**
     * Registered as a field initializer, because the activity-result API requires registration
     * before the fragment is created.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionResult)
    val adapter = DeliveryProfileAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar(binding.appBarLayout, getString(R.string.my_locations), NavigationIcon.None)
        binding.addANewLocationButton.setOnClickListener(this)
        binding.getMyLocationButton.setOnClickListener(this)
        // A profile tap either goes straight to the view model or, when a location change would
        // clear a non-empty cart, waits behind a confirmation dialog that carries a
        // ClearDeliveryAction.
        adapter.onProfileSelected = { profile: DeliveryProfile ->
            val model = viewModel
            val event = DeliveryUiEvent.ProfileSelected(profile)
            if (model.session.deliveryProfile2 != null) {
                val current = model.session.deliveryProfile2
                // A ProfileSelected event never matches Refresh, so selected is always the tapped
                // profile.
                val selected = if ((event as DeliveryUiEvent) is DeliveryUiEvent.Refresh) {
                    emptyDeliveryProfile()
                } else {
                    event.profile
                }
                // changing the location while the cart has items needs a confirmation first
                if (current != selected && model.cartRepository.cart.totalItems > 0) {
                    model.dialogEvents.setValue(DeliveryViewState.ResultCallback(ClearDeliveryAction(model, event)))
                } else {
                    model.events.onNext(event)
                }
            } else {
                // With no current profile there is nothing to clear, so the selection is sent
                // directly.
                model.events.onNext(event)
            }
        }
        // Edit opens the add/edit screen with the profile stored under "profile", isEditing set to
        // true and getMyLocation set to false.
        adapter.onProfileEdit = { profile: DeliveryProfile ->
            val frag = this
            val bundle = Bundle()
            if (Parcelable::class.java.isAssignableFrom(DeliveryProfile::class.java)) {
                bundle.putParcelable("profile", profile as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DeliveryProfile::class.java)) {
                bundle.putSerializable("profile", profile as Serializable)
            } else {
                throw UnsupportedOperationException(DeliveryProfile::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            bundle.putBoolean("isEditing", true)
            bundle.putBoolean("getMyLocation", false)
            val navController = frag.findNavController()
            navController.navigate(
                R.id.action_addressListFragment_to_addEditFragment,
                bundle,
                null
            )
            Unit
        }
        binding.locationsList.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        )
        binding.locationsList.setAdapter(adapter)
        val layout = LinearLayoutManager(requireActivity())
        binding.locationsList.setLayoutManager(layout)
        // Marks the session's profile before a list arrives: id -1 makes it the pinned entry, and
        // any other id makes it the selected one. The other mark is cleared.
        val profile = viewModel.session.deliveryProfile2
        if (profile != null) {
            if (profile.id == -1) {
                adapter.pinnedProfile = profile
                adapter.selectedProfile = null
            } else {
                adapter.selectedProfile = profile
                adapter.pinnedProfile = null
            }
            adapter.submitList(adapter.currentList)
        }
        adapter.onListChanged = listChanged@{ list: List<DeliveryProfile> ->
            // A diff can finish after the view is gone (the user left the tab): nothing to show then.
            if (this.view == null) return@listChanged
            setEmptyListVisible(list.isEmpty())
            val selectedProfile = viewModel.session.deliveryProfile2
            if (selectedProfile != null) {
                // Scrolls the session's profile to the top. indexOf relies on DeliveryProfile
                // equality and returns -1 when the profile is not in the list.
                layout.scrollToPositionWithOffset(list.indexOf(selectedProfile), 0)
            }
        }
        // A confirmation the view model asks for: yes and no go to its result callback.
        viewModel.dialogEvents.observe(viewLifecycleOwner) { state ->
            MaterialAlertDialogBuilder(requireActivity())
                .setMessage(R.string.change_address_clears_cart)
                .setNegativeButton(R.string.no_thanks, DismissDenyListener(state))
                .setPositiveButton(R.string.ok, SwitchClickListener(state, 0))
                .show()
        }
        // Every Ready state ends the loading and replaces the adapter's list; a selected zone opens
        // its restaurant list in the dashboard two levels up, and a failed selection shows why.
        viewModel.state.observe(viewLifecycleOwner) { profiles ->
            hideProgress()
            if (profiles is DeliveryViewState.Ready) adapter.submitList(profiles.state.profiles)
            if (profiles is DeliveryViewState.ZoneSelected) {
                // ZONE_CONVERTER converts the zone before it is handed to a CallbackDispatcher.
                // requireParentFragment throws if either parent fragment is missing.
                CallbackDispatcher(requireParentFragment().requireParentFragment(), 0).onChanged(ZONE_CONVERTER.apply(profiles.zone))
            }
            // The error shows the throwable's message, which may be null.
            if (profiles is DeliveryViewState.Failed) showError(profiles.throwable.message, binding.root)
        }
    }

    fun setEmptyListVisible(visible: Boolean) {
        // The values 0 and 8 are View.VISIBLE and View.GONE, so the empty-list group is hidden
        // rather than kept in the layout.
        binding.groupEmptyList.visibility = (if (visible) 0 else 8)
    }

    override fun onClick(view: View?) {
        // Add opens the add/edit screen with no profile and both flags set to false.
        if (view == binding.addANewLocationButton) {
            findNavController()
                .navigate(
                    ActionAddressListToAddEdit(null, false, false)
                )
        } else if (view == binding.getMyLocationButton) {
            // Either the fine or the coarse location permission is enough to continue.
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val context = requireContext()
                // On API 28 and above, LocationManager decides whether location is on. Older
                // versions read the allowed-providers setting and need both "gps" and "network" in
                // it: "gps,network" counts as on, "gps" alone as off. A missing setting or any
                // exception counts as off.
                val settingOn = try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                        locationManager.isLocationEnabled
                    } else {
                        val locationProviders = Settings.Secure.getString(
                            context.contentResolver,
                            "location_providers_allowed"
                        )
                        if (locationProviders != null) {
                            if (locationProviders.contains("gps") && locationProviders.contains("network")) {
                                true
                            } else {
                                false
                            }
                        } else {
                            false
                        }
                    }
                } catch (e: Exception) {
                    Logger.e(e)
                    false
                }
                // With location off, the dialog still lets the user continue: OK opens the
                // get-my-location screen anyway, and No thanks only closes the dialog.
                if (!settingOn) {
                    val builder = MaterialAlertDialogBuilder(requireActivity())
                    builder.setCancelable(true)
                    builder.setMessage(getString(R.string.gps_is_disabled_do_you_want_to_enable_it))
                        .setNegativeButton(getString(R.string.no_thanks), null)
                        .setPositiveButton(getString(R.string.ok)) { _, _ ->
                            val navController = this@AddressListFragment.findNavController()
                            navController
                                .navigate(
                                    R.id.action_addressListFragment_to_getMyLocationFragment,
                                    Bundle(),
                                    null
                                )
                        }
                        .create()
                        .show()
                } else {
                    val navController = findNavController()
                    navController
                        .navigate(
                            R.id.action_addressListFragment_to_getMyLocationFragment,
                            Bundle(),
                            null
                        )
                }
            } else {
                // Marked before launching, because the system permission dialog pauses and resumes
                // this fragment, and the onResume that follows must skip the reload.
                awaitingPermissionResult = true
                this.permissionLauncher.launch(
                    arrayOf(
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION"
                    ), null
                )
            }
        }
    }

    fun onPermissionResult(permission: Map<String, Boolean>) {
        // Granting either location permission counts, which matches the check in onClick.
        val granted = permission[Manifest.permission.ACCESS_FINE_LOCATION] == true || permission[Manifest.permission.ACCESS_COARSE_LOCATION] == true
        // Granting navigates on, so the list reloads when it comes back.
        if (isResumed || granted) awaitingPermissionResult = false
        if (granted) {
            // Re-runs the button's path, which now passes the permission check and moves on to the
            // location-setting check.
            this.onClick(binding.getMyLocationButton)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, for example when coming back from the add/edit screen, except
        // on the resume right after a permission request.
        if (!awaitingPermissionResult) {
            showLoading()
            viewModel.loadAddresses()
        }
        // Cleared unconditionally, so at most one resume is skipped per permission request.
        awaitingPermissionResult = false
    }

    /** Named by the address list's dialog listeners. */
    companion object
}
