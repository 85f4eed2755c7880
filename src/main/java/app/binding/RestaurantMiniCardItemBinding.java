/*
 * Holds the views of one small restaurant card in a featured row: the card, its image and the name
 * text. getRoot returns the ConstraintLayout root, and the four fields are set once.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of {@code R.layout.restaurant_mini_card_item}: one restaurant in a featured row.
 */
public final class RestaurantMiniCardItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CardView card;
    public final ImageFilterView restaurantImage;
    public final TextView restaurantName;

    public RestaurantMiniCardItemBinding(ConstraintLayout rootView, CardView card, ImageFilterView restaurantImage,
            TextView restaurantName) {
        this.rootView = rootView;
        this.card = card;
        this.restaurantImage = restaurantImage;
        this.restaurantName = restaurantName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
