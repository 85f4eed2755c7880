/*
 * Wires the app's objects by hand: SingletonC builds the network stack, repositories and services,
 * each once and on first read. The retained, activity, fragment and view-model components keep
 * only a reference to that singleton and read from it. Their builders ignore the activity,
 * fragment or saved state they are handed and make a fresh component on every build. Fragments get
 * fields set in FragmentC's inject methods, and view models come from ViewModelC's
 * name-to-provider map, which viewModelFactories hooks into the ViewModel factory.
 */
package alvotor.mobile.android.di

import alvotor.mobile.android.application.AlvoTorApplication
import alvotor.mobile.android.application.MainActivity
import alvotor.mobile.android.navigation.MainViewModel
import alvotor.mobile.android.navigation.auth.AuthViewModel
import alvotor.mobile.android.navigation.dashboard.DashboardContainer
import alvotor.mobile.android.navigation.restaurants.CartViewModel
import alvotor.mobile.android.notifications.OneSignalPushNotifications
import alvotor.mobile.android.screens.addEditLocation.AddEditFragment
import alvotor.mobile.android.screens.addEditLocation.AddEditLocationViewModel
import alvotor.mobile.android.screens.addresslist.AddressListFragment
import alvotor.mobile.android.screens.adjustlocation.AdjustLocationFragment
import alvotor.mobile.android.screens.getmylocation.GetMyLocationFragment
import alvotor.mobile.android.screens.getmylocation.LocationViewModel
import api.DeliveryApi
import app.places.AddressBookPlacesClient
import data.LocationRepository
import dispatch.LocationCallbackDispatcher
import places.Places
import alvotor.mobile.android.screens.addresslist.DeliveryViewModel
import alvotor.mobile.android.screens.launch.LaunchFragment
import alvotor.mobile.android.screens.login.LoginFragment
import alvotor.mobile.android.screens.onboarding.OnboardingFragment
import alvotor.mobile.android.screens.options.OptionsFragment
import alvotor.mobile.android.screens.options.OptionsViewModel
import alvotor.mobile.android.screens.orderhistory.OrderHistoryFragment
import alvotor.mobile.android.screens.orderhistory.OrderHistoryViewModel
import alvotor.mobile.android.screens.restaurantlist.FragmentRestaurantList
import alvotor.mobile.android.screens.restaurantlist.RestaurantListViewModel
import alvotor.mobile.android.screens.restaurantlist.searchRestaurants.SearchRestaurantsFragment
import android.app.Activity
import android.app.Application
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import api.DefaultService
import api.RestaurantApi
import api.ZoneApi
import app.callbacks.RemoteConfigOnboardingSource
import app.callbacks.RestaurantRepositoryHolder
import app.base2.ActivityEntryPoints
import app.base2.ComponentEntryPoints
import app.base2.ApplicationEntryPoints
import app.base2.GlideEntryPoints
import app.base2.ViewEntryPoints
import app.core.AnalyticsBootstrap
import app.di.NetworkModule
import app.location.LocationSource
import app.location.ZoneLookup
import app.places.PlacesProvider
import app.state.StateHandle
import app.storage.LocationProvider
import alvotor.mobile.android.screens.webview.WebViewFragment
import alvotor.mobile.android.screens.options.developer.DeveloperFragment
import alvotor.mobile.android.screens.ordertracking.OrderTrackingFragment
import alvotor.mobile.android.screens.ordertracking.OrderTrackingViewModel
import api.TakeoutService
import application.App
import common.AuthViewModelFactory
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import javax.inject.Provider
import network.WebClient
import okhttp3.OkHttpClient
import onboarding.OnboardingFragment2
import repository.OrderRepository
import settings.Controller
import support.FragmentHelper
import alvotor.mobile.android.screens.menuoption.MenuOptionViewModel
import alvotor.mobile.android.screens.menuoption.old.OldMenuOptionDialogFragment
import alvotor.mobile.android.screens.restaurantmenu.old.OldRestaurantMenuFragment
import api.ItemApi
import app.api.WebService
import app.core.ErrorReporter
import alvotor.mobile.android.screens.restaurantmenu.RestaurantMenuFragment
import alvotor.mobile.android.screens.restaurantmenu.RestaurantMenuViewModel
import app.menuoption.MenuOptionDialogFragment
import alvotor.mobile.android.screens.cart.CartFragment
import alvotor.mobile.android.screens.checkout.CheckoutFragment
import alvotor.mobile.android.screens.checkout.CheckoutViewModel
import app.orderupdates.OrderUpdatesDialogFragment
import alvotor.mobile.android.screens.paymentlist.PaymentListFragment
import alvotor.mobile.android.screens.newpayment.NewPaymentFragment
import alvotor.mobile.android.screens.newpayment.NewPaymentViewModel
import alvotor.mobile.android.screens.orderlater.OrderLaterFragment
import alvotor.mobile.android.screens.orderlater.OrderLaterViewModel
import alvotor.mobile.android.screens.ordercomplete.OrderCompleteFragment
import api.PaymentApi
import preferences.Settings

// The app's dependency-injection components: the concrete classes behind the Hilt-style entry
// points of app.base2, created by the program itself (InjectableApplication's ComponentSupplier
// makes the singleton one, each level's builder the next).

/** Application level: owns the singletons. */
class SingletonC(private val application: Application) : GlideEntryPoints() {

    /**
     * Runs before any lazy property; the OrderTrackingViewModel provider in ViewModelC reads
     * App.context back and casts it to Application.
     */
    init {
        App.context = application
    }

    /**
     * Kotlin's lazy defaults to synchronized mode, so each of these is built once, on first read,
     * even when threads race to read it.
     */
    val preferences by lazy { NetworkModule.provideSharedPreferences(application) }
    val cookieJar by lazy { NetworkModule.provideCookieJar(application) }
    val moshi by lazy { NetworkModule.provideMoshi() }
    /**
     * Reading userSession first builds cookieJar and moshi; client and retrofit then reuse those
     * same instances rather than making their own.
     */
    val userSession by lazy { NetworkModule.provideUserSession(application, cookieJar, moshi) }
    /**
     * As an override of the GlideEntryPoints member, anything reading client through that type
     * gets this same client, built on the shared cookie jar and session.
     */
    override val client: OkHttpClient by lazy { NetworkModule.provideOkHttpClient(cookieJar, userSession) }
    /**
     * Every API in this file is created from this retrofit, or from a copy of it made with
     * newBuilder.
     */
    val retrofit by lazy { NetworkModule.provideRetrofit(client, moshi) }
    /**
     * The ItemApi is assigned inside also, before lazy hands the value out, so the first reader
     * already receives the repository with api set.
     */
    val cartRepository by lazy {
        NetworkModule.provideCartRepository(
            NetworkModule.provideCartApi(retrofit), NetworkModule.provideProductApi(retrofit), userSession, preferences,
        ).also { it.api = retrofit.create(ItemApi::class.java) }
    }
    val remoteConfig by lazy { RemoteConfigOnboardingSource() }
    val authRepository by lazy { NetworkModule.provideAuthRepository(NetworkModule.provideAuthApi(retrofit), userSession) }

    /**
     * Not cached: each call makes a new AuthViewModel around the shared session, cart and auth
     * repositories. LaunchFragment's factory and the view-model map both call it.
     */
    fun authViewModel() = AuthViewModel(userSession, null, cartRepository, null).also { it.repository = authRepository }

    /**
     * savedStateHandleHolder ignores the holder and returns the builder unchanged; each build
     * makes a new ActivityRetainedC around this same singleton.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = object : ActivityRetainedComponentBuilder {
        override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this
        override fun build(): ActivityRetainedComponent = ActivityRetainedC(this@SingletonC)
    }

    val orderRepository by lazy { OrderRepository(NetworkModule.provideOrderApi(retrofit)) }

    /**
     * One instance across the app: the application, MainViewModel, CheckoutViewModel and
     * OrderUpdatesDialogFragment all receive it; its Controller wraps the same preferences.
     */
    val pushNotifications by lazy { OneSignalPushNotifications(userSession, Controller(preferences), application) }

    /**
     * Reading these properties here brings remoteConfig, retrofit with its client, cookieJar,
     * moshi and userSession, and pushNotifications with preferences into being.
     */
    override fun inject(alvoTorApplication: AlvoTorApplication) {
        alvoTorApplication.remoteConfig = remoteConfig
        alvoTorApplication.defaultService = retrofit.create(DefaultService::class.java)
        alvoTorApplication.cookieJar = cookieJar
        alvoTorApplication.notificationHelper = pushNotifications
        // The callers' callbacks touch the screen, so answers are handed over on the main thread.
        WebClient.service = retrofit.newBuilder().callbackExecutor(ContextCompat.getMainExecutor(application)).build()
            .create(WebClient.Service::class.java)
        // newBuilder copies the shared configuration, so the shared retrofit keeps its executor
        // while this copy delivers callbacks through the main executor.
        ErrorReporter.service = retrofit.newBuilder().callbackExecutor(ContextCompat.getMainExecutor(application)).build()
            .create(WebService::class.java)
    }

    /**
     * Each call makes a new view model with new LocationSource, StateHandle, PlacesProvider and
     * ZoneLookup; only the session, cart repository and placesClient are shared. zoneLookup is set
     * within also, before the caller gets the view model.
     */
    fun deliveryViewModel() = DeliveryViewModel(
        userSession, LocationSource(retrofit.create(LocationProvider::class.java)), cartRepository, StateHandle(), PlacesProvider(placesClient),
    ).also { it.zoneLookup = ZoneLookup(retrofit.create(ZoneApi::class.java)) }

    /**
     * Lazy, so every RestaurantListViewModel shares one holder and its RestaurantApi.
     */
    val restaurantRepositoryHolder by lazy { RestaurantRepositoryHolder(retrofit.create(RestaurantApi::class.java)) }

    /** Google's Places servers are not rebuilt: the client is their stand-in. */
    val placesClient by lazy { AddressBookPlacesClient.create() }

    /**
     * Each call wraps a new DeliveryApi in a new LocationRepository and shares only placesClient.
     */
    fun addEditLocationViewModel() = AddEditLocationViewModel(LocationRepository(retrofit.create(DeliveryApi::class.java)), placesClient)

    /**
     * Two separate Places objects wrap the same placesClient: one goes to the view model, the
     * other to the dispatcher together with a new ZoneLookup.
     */
    fun locationViewModel() = LocationViewModel(
        Places(placesClient), LocationCallbackDispatcher(Places(placesClient), ZoneLookup(retrofit.create(ZoneApi::class.java))),
    )
}

/** Activity-retained level. */
class ActivityRetainedC(private val singleton: SingletonC) : ApplicationEntryPoints(), ActivityRetainedComponent {

    /**
     * Each build makes a new ActivityRetainedC, so each gets its own lifecycle, which the getter
     * below returns.
     */
    private val lifecycle = RetainedLifecycleImpl()

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

    /**
     * The activity passed in is not kept; each build returns a new ActivityC holding only the
     * singleton.
     */
    override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
        override fun activity(activity: Activity) = this
        override fun build(): ActivityComponent = ActivityC(singleton)
    }
}

/** Activity level. */
class ActivityC(private val singleton: SingletonC) : ActivityEntryPoints(), ActivityComponent {

    /**
     * Each call builds a new factory over the same fifteen view-model names and a ViewModelC
     * builder.
     */
    override fun getHiltInternalFactoryFactory() = viewModelFactories(singleton)

    /**
     * The fragment passed in is not kept; each build returns a new FragmentC over the same
     * singleton, so every screen draws on the same shared objects.
     */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
        override fun fragment(fragment: Fragment) = this
        override fun build(): FragmentComponent = FragmentC(singleton)
    }

    override fun inject(mainActivity: MainActivity) = Unit
}

/** Fragment level: injects the screens. */
class FragmentC(private val singleton: SingletonC) : ComponentEntryPoints(), FragmentComponent {

    /**
     * The same factory ActivityC builds, so a view model requested from a fragment comes from the
     * same providers as one requested from an activity.
     */
    override fun getHiltInternalFactoryFactory() = viewModelFactories(singleton)

    override fun inject(injectingNavHostFragment: InjectingNavHostFragment) = Unit

    /**
     * The factory holds a reference to authViewModel, not an instance, so each view model it
     * creates comes from a fresh call. AnalyticsBootstrap is used as a value, so every launch
     * screen gets that one object.
     */
    override fun inject(launchFragment: LaunchFragment) {
        launchFragment.viewModelFactory = AuthViewModelFactory(singleton::authViewModel)
        launchFragment.analytics = AnalyticsBootstrap
    }

    override fun inject(loginFragment: LoginFragment) {
        loginFragment.session = singleton.userSession
    }

    override fun inject(onboardingFragment: OnboardingFragment) {
        onboardingFragment.remoteConfig = singleton.remoteConfig
    }

    /**
     * Screens whose inject body is Unit receive no fields from this component.
     */
    override fun inject(onboardingFragment2: OnboardingFragment2) = Unit

    override fun injectFragment(fragment: AddressListFragment) = Unit

    override fun inject(optionsFragment: OptionsFragment) = Unit

    override fun inject(orderHistoryFragment: OrderHistoryFragment) = Unit

    override fun injectDashboard(dashboardContainer: DashboardContainer) = Unit

    override fun inject(searchRestaurantsFragment: SearchRestaurantsFragment) = Unit

    /**
     * A new FragmentHelper on each injection, not taken from the singleton.
     */
    override fun inject(fragmentRestaurantList: FragmentRestaurantList) {
        fragmentRestaurantList.helper = FragmentHelper()
    }

    /**
     * The same cookie jar that the OkHttp client and userSession were built with.
     */
    override fun inject(webViewFragment: WebViewFragment) {
        webViewFragment.cookieJar = singleton.cookieJar
    }

    override fun inject(developerFragment: DeveloperFragment) = Unit

    override fun injectOrderTrackingFragment(orderTrackingFragment: OrderTrackingFragment) = Unit

    /**
     * The cart repository here is the same instance MenuOptionViewModel, CartViewModel and the
     * other view models receive.
     */
    override fun inject(oldRestaurantMenuFragment: OldRestaurantMenuFragment) {
        oldRestaurantMenuFragment.cartRepository = singleton.cartRepository
    }

    override fun inject(fragment: OldMenuOptionDialogFragment) = Unit

    /**
     * AddressBaseFragment calls this for AddEditFragment, which receives nothing here.
     */
    override fun inject(addEditFragment: AddEditFragment) = Unit

    override fun inject(adjustLocationFragment: AdjustLocationFragment) = Unit

    override fun inject(getMyLocationFragment: GetMyLocationFragment) {
        getMyLocationFragment.session = singleton.userSession
    }

    override fun inject(restaurantMenuFragment: RestaurantMenuFragment) = Unit

    override fun injectFragment(fragment: MenuOptionDialogFragment) = Unit

    override fun inject(fragment: CartFragment) = Unit

    override fun inject(fragment: CheckoutFragment) = Unit

    override fun injectFragment(paymentListFragment: PaymentListFragment) = Unit

    override fun inject(newPaymentFragment: NewPaymentFragment) {
        newPaymentFragment.session = singleton.userSession
    }

    override fun inject(fragment: OrderLaterFragment) = Unit

    /**
     * Both are the singleton's lazy instances; preferences is the one Controller and the cart
     * repository were also given.
     */
    override fun inject(fragment: OrderCompleteFragment) {
        fragment.session = singleton.userSession
        fragment.appPrefs = singleton.preferences
    }

    /**
     * The same push-notification object the application receives as notificationHelper.
     */
    override fun inject(fragment: OrderUpdatesDialogFragment) {
        fragment.pushManager = singleton.pushNotifications
    }
}

/** View-model level: supplies the view models by class name. */
class ViewModelC(private val singleton: SingletonC) : ViewEntryPoints(), ViewModelComponent {

    /**
     * Keys are class names as Class.getName returns them. Each Provider builds a new view model on
     * every get, with dependencies drawn from the singleton, so the ViewModelStore, not this map,
     * decides how long one lives.
     */
    override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> = mapOf(
        AuthViewModel::class.java.name to Provider { singleton.authViewModel() },
        DeliveryViewModel::class.java.name to Provider { singleton.deliveryViewModel() },
        OrderHistoryViewModel::class.java.name to Provider { OrderHistoryViewModel(singleton.orderRepository) },
        MainViewModel::class.java.name to Provider { MainViewModel(singleton.cartRepository, singleton.pushNotifications) },
        CartViewModel::class.java.name to Provider { CartViewModel(singleton.userSession, singleton.cartRepository) },
        OptionsViewModel::class.java.name to Provider { OptionsViewModel(singleton.userSession, control.Controller(singleton.userSession)) },
        RestaurantListViewModel::class.java.name to Provider {
            RestaurantListViewModel(singleton.userSession, singleton.restaurantRepositoryHolder, singleton.cartRepository)
        },
        OrderTrackingViewModel::class.java.name to Provider {
            // Builds a new order API and TakeoutService on each call instead of using
            // orderRepository; the cast expects the Application that SingletonC's init stored in
            // App.context.
            OrderTrackingViewModel(TakeoutService(NetworkModule.provideOrderApi(singleton.retrofit)), App.context as Application)
        },
        MenuOptionViewModel::class.java.name to Provider { MenuOptionViewModel(singleton.cartRepository) },
        AddEditLocationViewModel::class.java.name to Provider { singleton.addEditLocationViewModel() },
        LocationViewModel::class.java.name to Provider { singleton.locationViewModel() },
        RestaurantMenuViewModel::class.java.name to Provider { RestaurantMenuViewModel(NetworkModule.provideProductApi(singleton.retrofit)) },
        OrderLaterViewModel::class.java.name to Provider { OrderLaterViewModel(singleton.cartRepository) },
        NewPaymentViewModel::class.java.name to Provider { NewPaymentViewModel(singleton.cartRepository) },
        CheckoutViewModel::class.java.name to Provider {
            // Settings and its Store are new per view model, around a new PaymentApi; the
            // SavedStateHandle is a new, empty one, not the handle the builder was given.
            CheckoutViewModel(
                singleton.cartRepository, Settings(Settings.Store(singleton.retrofit.create(PaymentApi::class.java))),
                SavedStateHandle(), singleton.pushNotifications, singleton.userSession,
            )
        },
    )

    /**
     * Empty: no view model here takes assisted arguments.
     */
    override fun getHiltViewModelAssistedMap(): Map<String, Any> = emptyMap()
}

/**
 * The set names the view models this factory routes to ViewModelC, and each one is a key of
 * getHiltViewModelMap, so a new view model belongs in both. The builder drops the SavedStateHandle
 * and lifecycle it is handed and returns a new ViewModelC on every build.
 */
private fun viewModelFactories(singleton: SingletonC) = DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
    setOf(
        AuthViewModel::class.java.name,
        DeliveryViewModel::class.java.name,
        OrderHistoryViewModel::class.java.name,
        MainViewModel::class.java.name,
        CartViewModel::class.java.name,
        OptionsViewModel::class.java.name,
        RestaurantListViewModel::class.java.name,
        OrderTrackingViewModel::class.java.name,
        MenuOptionViewModel::class.java.name,
        AddEditLocationViewModel::class.java.name,
        LocationViewModel::class.java.name,
        RestaurantMenuViewModel::class.java.name,
        CheckoutViewModel::class.java.name,
        OrderLaterViewModel::class.java.name,
        NewPaymentViewModel::class.java.name,
    ),
    object : ViewModelComponentBuilder {
        override fun savedStateHandle(handle: SavedStateHandle) = this
        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle) = this
        override fun build(): ViewModelComponent = ViewModelC(singleton)
    },
)
