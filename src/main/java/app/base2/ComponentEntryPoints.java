package app.base2;

import address.AddressInjector;
import app.addresslist.handlers.AddressListFragmentInjector;
import app.injection.adjustlocation.AdjustLocationInjector;
import app.cart.callbacks.CartFragmentInjector;
import app.checkout.CheckoutInjector;
import app.dashboard.DashboardInjector;
import delivery.DeliveryInjector;
import dagger.hilt.internal.GeneratedComponent;
import app.location.GetMyLocationInjector;
import map.MapEntryPoints;
import menu.MenuInjector;
import messages.MessageInjector;
import onboarding.OnboardingFragmentInjector;
import app.menuoption.ui.MenuOptionHost;
import onboarding.FragmentComponent;
import app.ui.options.OptionsFragmentInjector;
import orderhistory.OrderHistoryInjector;
import app.ordertracking.OrderTrackingFragmentInjector;
import orderupdates.OrderUpdatesInjector;
import restaurantlist.RestaurantListInjector;
import restaurantmenu.RestaurantMenuInjector;
import restaurantsearch.RestaurantSearchInjector;
import schedule.ScheduleInjector;
import settings.SettingsInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.injection.webview.WebViewInjector;

/** Entry points of the fragment-level component. */
public abstract class ComponentEntryPoints implements
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent,
        app.navigation.FragmentInjector,
        DashboardInjector,
        AddressInjector,
        AddressListFragmentInjector,
        AdjustLocationInjector,
        CartFragmentInjector,
        CheckoutInjector,
        OrderUpdatesInjector,
        GetMyLocationInjector,
        MapEntryPoints,
        app.menuoption.FragmentInjector,
        MenuOptionHost,
        app.newpayment.ui.FragmentInjector,
        OnboardingFragmentInjector,
        FragmentComponent,
        OptionsFragmentInjector,
        SettingsInjector,
        MessageInjector,
        OrderHistoryInjector,
        OrderTrackingFragmentInjector,
        app.hilt.FragmentInjector,
        ScheduleInjector,
        RestaurantListInjector,
        RestaurantSearchInjector,
        MenuInjector,
        RestaurantMenuInjector,
        WebViewInjector,
        DeliveryInjector {}
