/*
 * Keeps the delivery-address screen's state by combining a one-off load of the saved delivery
 * profiles with an Rx pipeline that turns each screen event into a view state. Both paths post
 * their outcome to mutableState, which the screen observes through state. Events pushed into
 * events are logged, converted to DeliveryEvent by addressMapper, turned into a SelectionResult by
 * stateMapper, and mapped to a DeliveryViewState. Every subscription is held in disposables, and
 * onCleared releases it together with the base class's disposable.
 */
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
import alvotor.mobile.android.data.model.profile.DeliveryProfile
import timber.log.Timber as Logger
import app.defaults.Defaults
import app.location.LocationSource
import app.mapping2.ModelMapper
import app.location.ZoneLookup
import app.places.PlacesProvider
import app.state.StateHandle
import app.storage.LocationProvider
import app.ui.BaseViewModel
import io.reactivex.ObservableTransformer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

/**
 * The handler objects built in the fields below take this view model as a constructor argument.
 */
class DeliveryViewModel(
    val session: UserSession,
    val locationSource: LocationSource,
    val cartRepository: CartRepository,
    savedStateHandle: StateHandle,
    val placesClient: PlacesProvider
) : BaseViewModel() {
    /**
     * Replaced as a whole, never mutated. loadAddresses rebuilds it with fresh profiles and keeps
     * the current currentLocation.
     */
    var selection = DeliveryUiState()

    /**
     * It is set to Idle before anything else runs, so state already holds a value before the load
     * or any event has produced one.
     */
    val mutableState =
        SingleLiveEvent<DeliveryViewState>().apply { setValue(DeliveryViewState.Idle()) }
    /**
     * It exposes the same object as mutableState, read-only, so only this class can post states.
     */
    val state: LiveData<DeliveryViewState> = mutableState

    val disposables = CompositeDisposable()
    /**
     * The pipeline in init subscribes to the subject held here at construction.
     */
    var addressSubject = PublishSubject.create<DeliveryUiEvent>()
    val addressMapper: ObservableTransformer<DeliveryUiEvent, DeliveryEvent> = ModelTypeFactory.INSTANCE
    /**
     * stateMapper is the one step in the init pipeline that turns DeliveryEvent values into
     * results.
     */
    val stateMapper: ObservableTransformer<DeliveryEvent, SelectionResult> = DeliveryPlacesSource(this)
    val selectionMapper: ObservableTransformer<DeliveryEvent.ProfileSaved, SelectionResult> =
        DeliverySelectedPlaceSource(this)
    val refreshMapper: ObservableTransformer<DeliveryEvent.Cleared, SelectionResult> =
        DeliveryLoadSource(this)
    val errorMapper: ObservableTransformer<DeliveryEvent.ProfileChanged, SelectionResult> =
        DeliveryFetchSource(this)

    /** Finds the zone of a selected profile's address; set by the DI component. */
    lateinit var zoneLookup: ZoneLookup

    /** Confirmations the screen asks of the user before a selection is sent. */
    val dialogEvents = SingleLiveEvent<DeliveryViewState>()

    /** The screen's events, sent down the pipeline built in init. */
    val events: PublishSubject<DeliveryUiEvent> get() = addressSubject

    init {
        // The load subscribes first, and its result is posted on its own. singleOrError fails
        // unless loadAll emits exactly one value, so an empty stream or a repeated one is reported
        // as Failed. Success keeps the current currentLocation and posts Ready.
        loadAddresses()
        // observeOn moves the mapping work off the thread that pushes the event. onErrorReturn
        // turns any upstream error into a state from Defaults.STATE_HANDLER, and the stream then
        // completes, so events pushed after that error are no longer handled.
        val multiple =
                addressSubject
                    .observeOn(Schedulers.computation())
                    .doOnNext(ProfileLogConsumer.LOG_UI_EVENTS)
                    .compose(this.addressMapper)
                    .doOnNext(RequestLogConsumer.START_SEVEN)
                    .compose(this.stateMapper)
                    .doOnNext(CartResultConsumer.LOG_POST_ACTION)
                    .map(DeliveryResultMapper(this, 0) as io.reactivex.functions.Function<SelectionResult, DeliveryViewState>)
                    .onErrorReturn(Defaults.STATE_HANDLER)
        // The completion handler is left at its default
        disposables.add(
            multiple.subscribeBy(
                onError = { e ->
                    Logger.e(e)
                    mutableState.postValue(DeliveryViewState.Failed(e))
                },
                onNext = { mutableState.postValue(it) }
            )
        )
    }

    /**
     * Loads the available addresses.
     */
    fun loadAddresses() {
            (locationSource.provider as LocationProvider)
                .loadAll()
                .doOnNext(
                    ProfileLogConsumer.LOG_DELIVERY
                )
                .doOnError(
                    RequestLogConsumer.START_THREE
                )
                .map(ModelMapper.STATUS_MAPPER as io.reactivex.functions.Function<Any, List<DeliveryProfile>>)
                .singleOrError()
                .doOnSuccess(CartResultConsumer.LOG_DELIVERY_SUCCESS)
            .subscribeBy(
            onError = { error ->
                mutableState.postValue(DeliveryViewState.Failed(error))
            },
            onSuccess = { locations ->
                selection =
                    DeliveryUiState(
                        currentLocation = selection.currentLocation,
                        profiles = locations
                    )
                mutableState.postValue(DeliveryViewState.Ready(selection))
            })
            .also { disposables.add(it) }
    }

    /**
     * It runs when the owner is done with this view model, and stops both the address load and the
     * event pipeline.
     */
    public override fun onCleared() {
        // clear disposes every held subscription and leaves the container usable.
        disposables.clear()
        // disposable is inherited from BaseViewModel.
        disposable.dispose()
    }

}
