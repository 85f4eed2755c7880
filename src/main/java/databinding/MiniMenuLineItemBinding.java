/*
 * Holds the views of a featured menu item: a card with the item's image, name and price, a single
 * tag, and a linear layout for tags. Unlike the other Java bindings shown, this one keeps no
 * separate root view. The ConstraintLayout field is the root, and getRoot returns it directly.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import alvotor.mobile.android.core.ui.TagComponent;

/**
 * View binding of {@code R.layout.mini_menu_line_item}, a featured item of the new menu.
 */
public final class MiniMenuLineItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CardView card;
    public final ImageFilterView itemImageView;
    public final TextView itemName;
    public final TextView itemPrice;
    /**
     * The single TagComponent is separate from tagsLayout, which as a LinearLayout can hold any
     * number of child views.
     */
    public final TagComponent tag;
    public final LinearLayout tagsLayout;

    public MiniMenuLineItemBinding(ConstraintLayout root, CardView card, ImageFilterView itemImageView, TextView itemName,
            TextView itemPrice, TagComponent tag, LinearLayout tagsLayout) {
        this.root = root;
        this.card = card;
        this.itemImageView = itemImageView;
        this.itemName = itemName;
        this.itemPrice = itemPrice;
        this.tag = tag;
        this.tagsLayout = tagsLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
