/*
 * Holds the views of the stepper layout: the minus and plus buttons, the text showing the amount,
 * and the root view that getRoot returns. The constructor stores the given references unchanged,
 * so the caller must build it from views it has already found.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of {@code R.layout.layout_stepper_component}, merged into the stepper.
 */
public final class LayoutStepperComponentBinding implements ViewBinding {
    public final View rootView;
    public final AppCompatImageButton iconMinus;
    public final AppCompatImageButton iconPlus;
    public final TextView textAmount;

    public LayoutStepperComponentBinding(View rootView, AppCompatImageButton iconMinus, AppCompatImageButton iconPlus,
            TextView textAmount) {
        this.rootView = rootView;
        this.iconMinus = iconMinus;
        this.iconPlus = iconPlus;
        this.textAmount = textAmount;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
