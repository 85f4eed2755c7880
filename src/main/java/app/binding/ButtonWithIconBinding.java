/*
 * Bundles the icon button's outer frame, inner ConstraintLayout, icon and label as final fields;
 * getRoot returns the frame.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of {@code R.layout.layout_button_with_icon} inflated into a ButtonWithIconComponent.
 */
public final class ButtonWithIconBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ConstraintLayout constraintLayout;
    public final ImageView icon;
    public final TextView text;

    /**
     * Views are stored as passed; nothing here looks them up or checks them for null.
     */
    public ButtonWithIconBinding(FrameLayout root, ConstraintLayout constraintLayout, ImageView icon, TextView text,
            int layoutMode) {
        this.rootView = root;
        this.constraintLayout = constraintLayout;
        this.icon = icon;
        this.text = text;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
