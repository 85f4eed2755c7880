/*
 * Keeps the menu header's views for whoever fills them: the hero and logo images, the restaurant
 * name and cuisine texts, the description and its layout, and the horizontally scrolling section
 * strip with its content container and highlight layout. Every field is final and set once, so the
 * binding stays tied to the views it was built with.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of {@code R.layout.menu_header_layout}, built by MenuHeaderBindingFactory with its
 * views in the layout's id order.
 */
public final class MenuHeaderLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView heroImage;
    public final TextView cuisine;
    public final AppCompatTextView description;
    public final RelativeLayout descriptionLayout;
    public final ImageView logo;
    public final TextView restName;
    public final LinearLayout menuContainer;
    public final RelativeLayout sectionHighlightLayout;
    public final HorizontalScrollView menuScrollView;

    /**
     * Parameters keep the layout's id names and are stored under shorter field names: bgImageView
     * becomes heroImage, cuisineTypesLabel cuisine, logoImageView logo, restaurantNameLabel
     * restName, sectionContentView menuContainer and sectionScrollView menuScrollView. Several
     * neighbouring parameters share a type, so a swapped argument still compiles.
     */
    public MenuHeaderLayoutBinding(LinearLayout rootView, ImageView bgImageView, TextView cuisineTypesLabel,
            AppCompatTextView descriptionLabel, RelativeLayout descriptionLayout, ImageView logoImageView,
            TextView restaurantNameLabel, LinearLayout sectionContentView, RelativeLayout sectionHighlightLayout,
            HorizontalScrollView sectionScrollView) {
        this.rootView = rootView;
        this.heroImage = bgImageView;
        this.cuisine = cuisineTypesLabel;
        this.description = descriptionLabel;
        this.descriptionLayout = descriptionLayout;
        this.logo = logoImageView;
        this.restName = restaurantNameLabel;
        this.menuContainer = sectionContentView;
        this.sectionHighlightLayout = sectionHighlightLayout;
        this.menuScrollView = sectionScrollView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
