package app.binding;

import android.view.View;

import alvotor.mobile.android.R;

import androidx.viewbinding.ViewBinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import alvotor.mobile.android.core.ui.Button;
import alvotor.mobile.android.core.ui.MapComponent;

/**
 * Binds the map screen: the map, a title and the done button.
 */
public final class MapScreenBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button saveLocationButton;
    public final MapComponent mapComponent;
    public final TextView currentLocation;
    public final AppBarBinding appBarLayout;
    /**
     * The inner layout and the subtitle are taken but not stored. titleText comes before
     * subtitle, and both are TextView, so argument order matters: the parameters follow the
     * layout's ids in alphabetical order (..., appBarLayout, currentLocation, ..., mapComponent,
     * saveLocationButton).
     */
    public MapScreenBinding(ConstraintLayout rootView, ConstraintLayout contentLayout, AppBarBinding appBar, TextView titleText, TextView subtitle, MapComponent mapView, Button doneButton) {
        this.rootView = rootView;
        this.appBarLayout = appBar;
        this.currentLocation = titleText;
        this.mapComponent = mapView;
        this.saveLocationButton = doneButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Binds adjust_location_fragment; its layout holds no inner layout nor subtitle. */
    public static MapScreenBinding bind(View view) {
        return new MapScreenBinding((ConstraintLayout) view, null, AppBarBinding.bind(view.findViewById(R.id.appBarLayout)),
                view.findViewById(R.id.currentLocation), null, view.findViewById(R.id.mapComponent),
                view.findViewById(R.id.saveLocationButton));
    }
}
