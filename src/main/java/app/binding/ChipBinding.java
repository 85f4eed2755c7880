/*
 * Holds a chip selection screen's views: a nested app bar binding, a ChipGroup and two buttons.
 * There is no bind method, so callers supply every view.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import alvotor.mobile.android.core.ui.Button;
import alvotor.mobile.android.core.ui.ChipGroup;

public final class ChipBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button applyButton;
    public final Button backButton;
    public final AppBarBinding appBar;
    public final ChipGroup chipGroup;
    /**
     * backButton precedes applyButton and both are Button, so swapping these arguments compiles
     * but swaps the fields.
     */
    public ChipBinding(ConstraintLayout rootView, AppBarBinding appBar, Button backButton, ChipGroup chipGroup, Button applyButton) {
        this.rootView = rootView;
        this.applyButton = applyButton;
        this.backButton = backButton;
        this.appBar = appBar;
        this.chipGroup = chipGroup;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
