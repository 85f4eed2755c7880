package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import alvotor.mobile.android.core.ui.Button;
import alvotor.mobile.android.core.ui.MapComponent;

/**
 * Binds the map screen: the map, a title and the done button.
 */
public final class MapScreenBinding implements r1.a_2 {
    public final Button doneButton;
    public final MapComponent mapView;
    public final TextView titleText;
    public final AppBarBinding appBar;
    /**
     * Both root layouts and the subtitle are taken but not stored. titleText comes before
     * subtitle, and both are TextView, so argument order matters.
     */
    public MapScreenBinding(ConstraintLayout rootView, ConstraintLayout contentLayout, AppBarBinding appBar, TextView titleText, TextView subtitle, MapComponent mapView, Button doneButton) {
        this.appBar = appBar;
        this.titleText = titleText;
        this.mapView = mapView;
        this.doneButton = doneButton;
    }
}
