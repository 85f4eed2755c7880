/*
 * Holds a constraint-layout screen's header binding, chip group and two buttons, created only
 * through the constructor, and returns the layout as the root.
 */
package app.binding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import alvotor.mobile.android.core.ui.Button;
import alvotor.mobile.android.core.ui.ChipGroup;

public final class ChipsFormBinding implements ViewBinding {
    public final ChipGroup chipGroup;
    public final AppBarBinding header;
    public final Button primaryButton;
    public final ConstraintLayout rootLayout;
    public final Button secondaryButton;

    /**
     * Arguments go into fields by position, so the second button is the last argument, after the
     * chip group.
     */
    public ChipsFormBinding(ConstraintLayout constraintLayout, AppBarBinding appBarBinding, Button button, ChipGroup chipGroup2, Button button2) {
        this.rootLayout = constraintLayout;
        this.header = appBarBinding;
        this.primaryButton = button;
        this.chipGroup = chipGroup2;
        this.secondaryButton = button2;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
