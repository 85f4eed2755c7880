/*
 * Carries the banner layout's views as final fields for the component that inflated it; getRoot
 * gives the FrameLayout that wraps them.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of {@code R.layout.layout_banner_component} inflated into a BannerComponent.
 */
public final class BannerComponentBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView arrow;
    public final ImageView image;
    public final TextView subTitle;
    public final TextView title;
    /**
     * The inner ConstraintLayout is a different view from the FrameLayout root and is kept in a
     * field of its own.
     */
    public final ConstraintLayout constraintLayout;

    /**
     * Parameters are stored as given, with no lookup and no null check.
     */
    public BannerComponentBinding(FrameLayout rootView, ImageView arrow, ImageView image, TextView subTitle,
            TextView title, ConstraintLayout constraintLayout) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.image = image;
        this.subTitle = subTitle;
        this.title = title;
        this.constraintLayout = constraintLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
