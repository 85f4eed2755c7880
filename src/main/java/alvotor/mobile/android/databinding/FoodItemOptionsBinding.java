/*
 * Holds a food-item option row: its RelativeLayout root plus name and cost text views, stored
 * exactly as passed to the constructor, which performs no lookup; getRoot returns that root typed
 * as RelativeLayout.
 */
package alvotor.mobile.android.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of {@code R.layout.food_item_options}.
 */
public final class FoodItemOptionsBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TextView nameText;
    public final TextView costText;

    public FoodItemOptionsBinding(RelativeLayout rootView, TextView nameText, TextView costText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.costText = costText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
