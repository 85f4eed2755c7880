/*
 * Holds the more-info layout's root, a status image view and an order-status description text
 * view, all exactly as the constructor receives them; it looks nothing up, and getRoot returns the
 * root as given.
 */
package alvotor.mobile.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of {@code R.layout.more_info_view}.
 */
public final class MoreInfoViewBinding implements ViewBinding {
    public final View rootView;
    public final ImageView flyingForkStatusDrawable;
    public final TextView orderStatusDescription;

    public MoreInfoViewBinding(View rootView, ImageView flyingForkStatusDrawable, TextView orderStatusDescription) {
        this.rootView = rootView;
        this.flyingForkStatusDrawable = flyingForkStatusDrawable;
        this.orderStatusDescription = orderStatusDescription;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
