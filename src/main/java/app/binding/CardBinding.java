/*
 * Holds a card item's root, card, icon and title, filled by one of two constructors that take
 * different view types.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {
    // Built from two different layouts, so most views are kept as plain objects.
    public final Object rootView;
    public final Object cardView;
    public final Object iconView;
    public final TextView titleText;
    /**
     * After the root come three TextViews, so cardView and iconView hold TextViews when this
     * constructor is used.
     */
    public CardBinding(View rootView, TextView titleText, TextView cardView, TextView iconView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.cardView = cardView;
        this.iconView = iconView;
    }
    /**
     * The root is a CardView, passed apart from cardView, and the title comes last.
     */
    public CardBinding(CardView rootView, ImageView iconView, CardView cardView, TextView titleText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.cardView = cardView;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        // Both constructors take a View subtype for the root, so this cast holds.
        return (View) rootView;
    }
}
