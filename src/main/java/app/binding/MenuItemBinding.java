/*
 * Holds the views of one menu item card so an adapter can fill a row in one pass: the card and its
 * image, the title, description and price texts, four dietary icons, a single tag and the layout
 * that holds the tags. Fields are final and set only by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import alvotor.mobile.android.core.ui.TagComponent;

/**
 * View binding of {@code R.layout.menu_line_item}, an item of the new menu.
 */
public final class MenuItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CardView card;
    public final TextView description;
    public final ImageFilterView image;
    public final TextView title;
    public final TextView price;
    public final ImageView glutenFreeIcon;
    public final ImageView spicyIcon;
    public final ImageView veganIcon;
    public final ImageView vegetarianIcon;
    public final TagComponent tag;
    public final LinearLayout tagsLayout;

    /**
     * Layout-named parameters land in shorter fields: itemName goes to title, itemDescription to
     * description, itemPrice to price, itemImageView to image, and rowIconGf, rowIconSpicy,
     * rowIconVegan and rowIconVegetarian to the four icon fields. Those four ImageViews come in a
     * row, so a swapped argument compiles and shows the wrong icon.
     */
    public MenuItemBinding(ConstraintLayout root, CardView card, TextView itemDescription, ImageFilterView itemImageView,
            TextView itemName, TextView itemPrice, ImageView rowIconGf, ImageView rowIconSpicy, ImageView rowIconVegan,
            ImageView rowIconVegetarian, TagComponent tag, LinearLayout tagsLayout) {
        this.root = root;
        this.card = card;
        this.description = itemDescription;
        this.image = itemImageView;
        this.title = itemName;
        this.price = itemPrice;
        this.glutenFreeIcon = rowIconGf;
        this.spicyIcon = rowIconSpicy;
        this.veganIcon = rowIconVegan;
        this.vegetarianIcon = rowIconVegetarian;
        this.tag = tag;
        this.tagsLayout = tagsLayout;
    }

    /**
     * Hands back the ConstraintLayout root typed only as View.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
