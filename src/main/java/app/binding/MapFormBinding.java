package app.binding;

import android.view.View;

import alvotor.mobile.android.R;

import androidx.viewbinding.ViewBinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import alvotor.mobile.android.core.ui.MapComponent;

/**
 * adjustLocation is an android.widget.Button while browseRestaurantsButton is the app's own Button
 * class. The two types are not interchangeable.
 */
public final class MapFormBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button adjustLocation;
    public final alvotor.mobile.android.core.ui.Button browseRestaurantsButton;
    public final MapComponent mapComponent;
    public final TextView currentLocation;
    public final AppBarBinding appBarLayout;
    /**
     * The inner layout, subtitleText and rootTitle are taken but not stored. titleText is the
     * first of three TextView parameters, so argument order matters: the parameters follow the
     * layout's ids in alphabetical order (adjustLocation, ..., appBarLayout,
     * browseRestaurantsButton, currentLocation, ..., mapComponent).
     */
    public MapFormBinding(ConstraintLayout rootView, Button backButton, ConstraintLayout contentLayout, AppBarBinding appBar, alvotor.mobile.android.core.ui.Button doneButton, TextView titleText, TextView subtitleText, TextView rootTitle, MapComponent mapView) {
        this.rootView = rootView;
        this.adjustLocation = backButton;
        this.browseRestaurantsButton = doneButton;
        this.mapComponent = mapView;
        this.currentLocation = titleText;
        this.appBarLayout = appBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Binds get_my_location_fragment; its layout holds no inner layout nor the two other texts. */
    public static MapFormBinding bind(View view) {
        return new MapFormBinding((ConstraintLayout) view, view.findViewById(R.id.adjustLocation), null,
                AppBarBinding.bind(view.findViewById(R.id.appBarLayout)),
                view.findViewById(R.id.browseRestaurantsButton), view.findViewById(R.id.currentLocation), null, null,
                view.findViewById(R.id.mapComponent));
    }
}
