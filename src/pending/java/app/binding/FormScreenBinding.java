package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import alvotor.mobile.android.core.ui.Button;
import alvotor.mobile.android.core.ui.MapComponent;
import alvotor.mobile.android.core.ui.TextArea;
import alvotor.mobile.android.core.ui.TextInput;
import alvotor.mobile.android.core.ui.form.FormView;

/**
 * Binds the form screen: text inputs, buttons, the map, and two nested bindings, appBar and body.
 */
public final class FormScreenBinding implements r1.a_2 {
    public final ConstraintLayout rootView;
    public final Button continueButton;
    public final MapComponent mapView;
    public final TextArea notesInput;
    public final TextInput nameInput;
    public final Button submitButton;
    public final TextInput emailInput;
    public final Button cancelButton;
    public final View divider;
    public final TextInput phoneInput;
    public final TextInput cityInput;
    public final TextInput zipInput;
    public final TextView titleText;
    public final AppBarBinding appBar;
    /**
     * body is the binding of a nested search layout, not a view; its list and search input are
     * reached through it.
     */
    public final SearchBinding body;
    /**
     * Five TextInput and three Button parameters sit among the others. A swap between two of the
     * same type still compiles but puts views into the wrong fields, so callers must follow this
     * exact order. formView and scrollView are taken but not stored.
     */
    public FormScreenBinding(ConstraintLayout rootView, TextInput nameInput, Button submitButton, View divider, AppBarBinding appBar, TextInput emailInput, SearchBinding body, Button cancelButton, TextInput phoneInput, FormView formView, TextView titleText, TextArea notesInput, MapComponent mapView, TextInput cityInput, TextInput zipInput, Button continueButton, NestedScrollView scrollView) {
        this.rootView = rootView;
        this.nameInput = nameInput;
        this.submitButton = submitButton;
        this.divider = divider;
        this.appBar = appBar;
        this.emailInput = emailInput;
        this.body = body;
        this.cancelButton = cancelButton;
        this.phoneInput = phoneInput;
        this.titleText = titleText;
        this.notesInput = notesInput;
        this.mapView = mapView;
        this.cityInput = cityInput;
        this.zipInput = zipInput;
        this.continueButton = continueButton;
    }
}
