/*
 * Holds the views of the warning banner layout: its constraint layout, icon and label, with a
 * separate root view that getRoot returns. The fields are final and set once in the constructor,
 * so a binding never switches to other views.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of {@code R.layout.layout_warning_banner}.
 */
public final class WarningBannerBinding implements ViewBinding {
    public final View rootView;
    public final ConstraintLayout constraintLayout;
    public final ImageView icon;
    public final TextView label;

    public WarningBannerBinding(View rootView, ConstraintLayout constraintLayout, ImageView icon, TextView label) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
