/*
 * Click handler for saving the chosen location, where `action` 0 saves and any other code
 * re-requests the current location. Saving branches on whether the session has a password. Each
 * branch starts an Rx `Single` whose subscription is added to the fragment's `disposables`.
 * Results and failures go to separate handler objects bound to the fragment.
 */
package app.location;

import android.view.View;

import app.mapping.ResultMapper;

import alvotor.mobile.android.data.model.Zone;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.SubscribersKt;

import app.base2.UserSession;

import alvotor.mobile.android.data.model.profile.DeliveryProfile;
import alvotor.mobile.android.screens.getmylocation.GetMyLocationFragment;
import alvotor.mobile.android.screens.getmylocation.LocationViewModel;

public final class SaveLocationClickListener implements View.OnClickListener {
    public final int action;

    public final GetMyLocationFragment fragment;

    public SaveLocationClickListener(GetMyLocationFragment getMyLocationFragment, int i) {
        this.action = i;
        this.fragment = getMyLocationFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                GetMyLocationFragment getMyLocationFragment = this.fragment;
                String latitude = getMyLocationFragment.latitude;
                String longitude;
                // If any of latitude, longitude or address is null, the click is ignored.
                if (latitude != null && (longitude = getMyLocationFragment.longitude) != null && getMyLocationFragment.address != null) {
                    UserSession userSession = getMyLocationFragment.session;
                    // Without a password, only a delivery profile built from the coordinates is
                    // saved; with a password, the coordinates are resolved to a place instead.
                    if (!userSession.hasPassword()) {
                        CompositeDisposable compositeDisposable = getMyLocationFragment.disposables;
                        LocationViewModel viewModel = getMyLocationFragment.getViewModel();
                        // The coordinates are stored as strings, so a non-numeric value makes
                        // `parseDouble` throw `NumberFormatException` here.
                        double latitudeValue = Double.parseDouble(latitude);
                        double longitudeValue = Double.parseDouble(longitude);
                        // Only latitude and longitude carry data; the id is -1 and every text
                        // field is empty.
                        Single<Zone> saveRequest = viewModel.getDispatcher().saveDeliveryProfile(new DeliveryProfile(-1, "", "", "", "", "", "", latitudeValue, longitudeValue, "", "", "", "", ""));
                        Scheduler scheduler = AndroidSchedulers.mainThread();
                        // The result is observed on the main thread and then passed through
                        // `MAPPER_16` before reaching the handlers.
                        Single<Zone> subscribeOn = saveRequest.observeOn(scheduler);
                        ResultMapper resultMapper = ResultMapper.MAPPER_16;
                        // Errors go to `InvalidZoneErrorHandler` and successes go to
                        // `ZoneSelectedNavigator`; keeping the subscription in `disposables` lets
                        // it be disposed together with the fragment's other work.
                        compositeDisposable.add(SubscribersKt.subscribeBy(subscribeOn.map(resultMapper), new InvalidZoneErrorHandler(getMyLocationFragment), new ZoneSelectedNavigator(getMyLocationFragment)));
                        return;
                    }
                    CompositeDisposable compositeDisposable = getMyLocationFragment.disposables;
                    LocationViewModel viewModel = getMyLocationFragment.getViewModel();
                    double latitudeValue = Double.parseDouble(latitude);
                    double longitudeValue = Double.parseDouble(longitude);
                    Single findPlace = viewModel.findPlace(latitudeValue, longitudeValue);
                    // A failed lookup goes to `LocationFailureHandler`, and a found place goes to
                    // `AddressToAddEditNavigator`.
                    compositeDisposable.add(SubscribersKt.subscribeBy(findPlace, new LocationFailureHandler(getMyLocationFragment), new AddressToAddEditNavigator(getMyLocationFragment)));
                    return;
                }
                return;
            default:
                this.fragment.requestCurrentLocation();
                return;
        }
    }
}
