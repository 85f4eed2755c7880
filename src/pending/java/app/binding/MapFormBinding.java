package app.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import alvotor.mobile.android.core.ui.MapComponent;

/**
 * backButton is an android.widget.Button while doneButton is the app's own Button class. The two
 * types are not interchangeable.
 */
public final class MapFormBinding implements r1.a_2 {
    public final Button backButton;
    public final alvotor.mobile.android.core.ui.Button doneButton;
    public final MapComponent mapView;
    public final TextView titleText;
    public final AppBarBinding appBar;
    /**
     * Both root layouts, subtitleText and rootTitle are taken but not stored. titleText is the
     * first of three TextView parameters, so argument order matters.
     */
    public MapFormBinding(ConstraintLayout rootView, Button backButton, ConstraintLayout contentLayout, AppBarBinding appBar, alvotor.mobile.android.core.ui.Button doneButton, TextView titleText, TextView subtitleText, TextView rootTitle, MapComponent mapView) {
        this.backButton = backButton;
        this.doneButton = doneButton;
        this.mapView = mapView;
        this.titleText = titleText;
        this.appBar = appBar;
    }
}
