package alvotor.mobile.android.screens.addresslist

import androidx.lifecycle.LiveData
import app.addresslist.handlers.DeliveryEvent
import app.addresslist.handlers.DeliveryFetchSource
import app.addresslist.handlers.DeliveryLoadSource
import app.addresslist.handlers.DeliveryPlacesSource
import app.addresslist.handlers.DeliveryResultMapper
import app.addresslist.handlers.DeliverySelectedPlaceSource
import app.addresslist.handlers.DeliveryUiEvent
import app.addresslist.handlers.DeliveryUiState
import app.addresslist.handlers.DeliveryViewState
import app.addresslist.handlers.SelectionResult
import app.base2.ModelTypeFactory
import app.base2.UserSession
import app.callbacks.CartRepository
import app.callbacks.CartResultConsumer
import app.callbacks.ProfileLogConsumer
import app.callbacks.RequestLogConsumer
import app.core.SingleLiveEvent
import app.defaults.Defaults
import app.location.LocationSource
import app.mapping2.ModelMapper
import app.places.PlacesProvider
import app.state.StateHandle
import app.storage.LocationProvider
import app.ui.BaseViewModel

class DeliveryViewModel(
    val session: UserSession,
    val locationSource: LocationSource,
    val cartRepository: CartRepository,
    savedStateHandle: StateHandle,
    val placesClient: PlacesProvider
) : BaseViewModel() {
    /**
     * Replaced as a whole, never mutated. loadAddresses rebuilds it with fresh addItems and keeps
     * the current currentLocation.
     */
    var selection = DeliveryUiState()

    val mutableState =
        SingleLiveEvent<DeliveryViewState>().apply { l(DeliveryViewState.Idle()) }
    /**
     * Exposed as read-only LiveData so observers cannot post states. Only this class writes
     * through mutableState.
     */
    val state: LiveData<DeliveryViewState> = mutableState

    val disposables = qa.a_2()
    var addressSubject = lb.c_2<DeliveryUiEvent>()
    val addressMapper: na.n_2<DeliveryUiEvent, DeliveryEvent> = ModelTypeFactory
    val stateMapper: na.n_2<DeliveryEvent, SelectionResult> = DeliveryPlacesSource(this)
    val selectionMapper: na.n_2<DeliveryEvent.ProfileSaved, SelectionResult> =
        DeliverySelectedPlaceSource(this)
    val refreshMapper: na.n_2<DeliveryEvent.Cleared, SelectionResult> =
        DeliveryLoadSource(this)
    val errorMapper: na.n_2<DeliveryEvent.ProfileChanged, SelectionResult> =
        DeliveryFetchSource(this)

    /**
     * Addresses start loading before the event pipeline below is built. Both paths write to
     * mutableState, so whichever reports last decides the shown state.
     */
    init {
        loadAddresses()
        val multiple = za.z_2(
            za.w_2(
                addressSubject
                    .s(kb.a_2.a)
                    .l(ProfileLogConsumer.LOG_ERROR_TWO, ta.a_2.d, ta.a_2.c, ta.a_2.c)
                    .h(this.addressMapper)
                    .l(RequestLogConsumer.START_SEVEN, ta.a_2.d, ta.a_2.c, ta.a_2.c)
                    .h(this.stateMapper)
                    .l(CartResultConsumer.LOG_POST_ACTION, ta.a_2.d, ta.a_2.c, ta.a_2.c),
                DeliveryResultMapper(this, 0)
            ),
            Defaults.STATE_HANDLER
        )
        // The completion handler is left at its default
        disposables.c(
            jb.a_2.c(
                multiple,
                { e ->
                    eg.a_2.a.d(e)
                    // Any error from the event pipeline is shown as Failed, carrying the same
                    // throwable.
                    mutableState.j(DeliveryViewState.Failed(e))
                },
                null,
                { mutableState.j(it) },
                2
            )
        )
    }

    /**
     * Loads the available addresses.
     */
    fun loadAddresses() {
        // Each call adds another subscription to disposables, so repeated calls all stay tracked
        // until onCleared.
        jb.a_2.b(
            (locationSource.provider as LocationProvider)
                .loadAll()
                .l(
                    ProfileLogConsumer.LOG_DELIVERY,
                    ta.a_2.d,
                    ta.a_2.c,
                    ta.a_2.c
                )
                .l(
                    ta.a_2.d,
                    RequestLogConsumer.START_THREE,
                    ta.a_2.c,
                    ta.a_2.c
                )
                .q(ModelMapper.STATUS_MAPPER)
                .u()
                .c(CartResultConsumer.LOG_DELIVERY_SUCCESS),
            { error ->
                mutableState.j(DeliveryViewState.Failed(error))
            },
            { locations ->
                selection =
                    DeliveryUiState(
                        currentLocation = selection.currentLocation,
                        addItems = locations
                    )
                // Ready carries the selection just assigned, so observers and later reads see the
                // same instance.
                mutableState.j(DeliveryViewState.Ready(selection))
            })
            .also(disposables::c)
    }

    /**
     * Releases the init pipeline and every loadAddresses subscription, then the inherited
     * disposable.
     */
    public override fun onCleared() {
        disposables.d()
        disposable.dispose()
    }

}
