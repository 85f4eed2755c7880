/*
 * Holds one restaurant row's views: the card, its image, the name, category and info texts, and a
 * tag. getRoot returns the ConstraintLayout root, and the fields never change after construction.
 */
package app.binding;

import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import alvotor.mobile.android.core.ui.TagComponent;

/**
 * View binding of {@code R.layout.restaurant_list_item}: one restaurant in the list.
 */
public final class RestaurantItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CardView card;
    public final TextView categoriesText;
    public final TextView infoText;
    public final TextView nameText;
    public final ImageFilterView image;
    public final TagComponent tag;

    /**
     * The three TextViews follow categories, info, name order here, unlike the field order the
     * layout suggests, so a caller must pass them in this order.
     */
    public RestaurantItemBinding(ConstraintLayout rootView, CardView card, TextView categoriesText, TextView infoText,
            TextView nameText, ImageFilterView image, TagComponent tag) {
        this.rootView = rootView;
        this.card = card;
        this.categoriesText = categoriesText;
        this.infoText = infoText;
        this.nameText = nameText;
        this.image = image;
        this.tag = tag;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
