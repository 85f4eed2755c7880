/*
 * Holds a cart view and its title, filled by either of two constructors. getRoot casts the Object
 * root back to View.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import alvotor.mobile.android.views.cartview.CartView;

public final class CartViewBinding implements ViewBinding {
    // Built from two different layouts, so the views are kept as plain objects.
    public final Object rootView;
    public final Object cartView;
    public final Object titleText;
    /**
     * The title may be any Object, even a non-view, and the root must be a ViewGroup.
     */
    public CartViewBinding(ViewGroup rootView, Object titleText, View cartView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.cartView = cartView;
    }
    /**
     * This typed variant takes the CartView before the TextView title, the reverse of the first
     * constructor's order.
     */
    public CartViewBinding(View rootView, CartView cartView, TextView titleText) {
        this.rootView = rootView;
        this.cartView = cartView;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return (View) rootView;
    }
}
