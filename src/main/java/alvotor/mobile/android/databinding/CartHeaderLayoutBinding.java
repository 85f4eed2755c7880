/*
 * Wraps the cart header layout, whose whole content is one TextView; the cast in inflate throws
 * ClassCastException for any other root type.
 */
package alvotor.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import alvotor.mobile.android.R;

/** View binding of {@code R.layout.cart_header_layout}, the cart list's header row. */
public final class CartHeaderLayoutBinding implements ViewBinding {
    public final TextView rootView;

    public CartHeaderLayoutBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static CartHeaderLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here; the view joins parent below only when asked,
        // and a null parent then throws NullPointerException at addView.
        TextView root = (TextView) inflater.inflate(R.layout.cart_header_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CartHeaderLayoutBinding(root);
    }
}
