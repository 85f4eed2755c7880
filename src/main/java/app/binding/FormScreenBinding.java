package app.binding;

import alvotor.mobile.android.R;

import androidx.viewbinding.ViewBinding;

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
public final class FormScreenBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button saveLocationButton;
    public final MapComponent mapComponent;
    public final TextArea instructionsTextArea;
    public final TextInput addressInput;
    public final Button adjustPinButton;
    public final TextInput aptInput;
    public final Button deleteLocationButton;
    public final View anchor;
    public final TextInput descriptionInput;
    public final TextInput nicknameInput;
    public final TextInput phoneNumberInput;
    public final TextView fullAddress;
    public final AppBarBinding appBarLayout;
    /**
     * autoCompleteLayout is the binding of a nested search layout, not a view; its list and search
     * input are reached through it.
     */
    public final SearchBinding autoCompleteLayout;
    /**
     * Five TextInput and three Button parameters sit among the others. A swap between two of the
     * same type still compiles but puts views into the wrong fields, so callers must follow this
     * exact order: the parameters follow add_edit_fragment's ids in alphabetical order
     * (addressInput, adjustPinButton, anchor, appBarLayout, aptInput, ..., saveLocationButton,
     * scrollView). formView and scrollView are taken but not stored.
     */
    public FormScreenBinding(ConstraintLayout rootView, TextInput nameInput, Button submitButton, View divider, AppBarBinding appBar, TextInput emailInput, SearchBinding body, Button cancelButton, TextInput phoneInput, FormView formView, TextView titleText, TextArea notesInput, MapComponent mapView, TextInput cityInput, TextInput zipInput, Button continueButton, NestedScrollView scrollView) {
        this.rootView = rootView;
        this.addressInput = nameInput;
        this.adjustPinButton = submitButton;
        this.anchor = divider;
        this.appBarLayout = appBar;
        this.aptInput = emailInput;
        this.autoCompleteLayout = body;
        this.deleteLocationButton = cancelButton;
        this.descriptionInput = phoneInput;
        this.fullAddress = titleText;
        this.instructionsTextArea = notesInput;
        this.mapComponent = mapView;
        this.nicknameInput = cityInput;
        this.phoneNumberInput = zipInput;
        this.saveLocationButton = continueButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Binds add_edit_fragment. */
    public static FormScreenBinding bind(View view) {
        return new FormScreenBinding((ConstraintLayout) view, view.findViewById(R.id.addressInput),
                view.findViewById(R.id.adjustPinButton), view.findViewById(R.id.anchor),
                AppBarBinding.bind(view.findViewById(R.id.appBarLayout)), view.findViewById(R.id.aptInput),
                SearchBinding.bind(view.findViewById(R.id.autoCompleteLayout)), view.findViewById(R.id.deleteLocationButton),
                view.findViewById(R.id.descriptionInput), view.findViewById(R.id.formView),
                view.findViewById(R.id.fullAddress), view.findViewById(R.id.instructionsTextArea),
                view.findViewById(R.id.mapComponent), view.findViewById(R.id.nicknameInput),
                view.findViewById(R.id.phoneNumberInput), view.findViewById(R.id.saveLocationButton),
                view.findViewById(R.id.scrollView));
    }
}
