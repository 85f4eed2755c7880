/*
 * Binds a legacy menu row by finding each of its views by id under the LinearLayout root, inside a
 * private constructor reached only through bind. The section-header views and the item views are
 * looked up together on every bind, so each field is filled whichever role the row plays. getRoot
 * returns the same LinearLayout, typed as View.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import alvotor.mobile.android.R;

/**
 * View binding of {@code R.layout.menu_line_item_old}: a legacy menu row, either a section header
 * or an item.
 */
public final class ItemDetailBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout categoryLayout;
    public final TextView categoryNameText;
    public final RelativeLayout categoryDescriptionLayout;
    public final ImageButton sectionHeaderInfoButton;
    public final TextView toggleButton;
    public final LinearLayout contentLayout;
    public final TextView itemNameText;
    public final TextView descriptionText;
    public final TextView priceText;
    public final ImageView imageView;
    public final ImageView vegetarianIcon;
    public final ImageView veganIcon;
    public final ImageView glutenFreeIcon;
    public final ImageView spicyIcon;

    /**
     * Because the constructor is private, instances come only from bind. Each lookup runs once,
     * here, and the fields are then reused for the life of the binding.
     */
    private ItemDetailBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for any id missing from the inflated row, and that field then
        // stays null.
        categoryLayout = rootView.findViewById(R.id.categoryLayout);
        categoryNameText = rootView.findViewById(R.id.categoryNameText);
        categoryDescriptionLayout = rootView.findViewById(R.id.categoryDescriptionLayout);
        sectionHeaderInfoButton = rootView.findViewById(R.id.sectionHeaderInfoButton);
        toggleButton = rootView.findViewById(R.id.toggleButton);
        contentLayout = rootView.findViewById(R.id.contentLayout);
        itemNameText = rootView.findViewById(R.id.itemNameText);
        descriptionText = rootView.findViewById(R.id.descriptionText);
        priceText = rootView.findViewById(R.id.priceText);
        imageView = rootView.findViewById(R.id.imageView);
        vegetarianIcon = rootView.findViewById(R.id.vegetarianIcon);
        veganIcon = rootView.findViewById(R.id.veganIcon);
        glutenFreeIcon = rootView.findViewById(R.id.glutenFreeIcon);
        spicyIcon = rootView.findViewById(R.id.spicyIcon);
    }

    /**
     * The cast to LinearLayout runs before any lookup, so a row with a root of another type throws
     * ClassCastException at once.
     */
    public static ItemDetailBinding bind(View view) {
        return new ItemDetailBinding((LinearLayout) view);
    }

    /**
     * The return type is View even though rootView is a LinearLayout, unlike FooterBinding, so
     * callers get only the View API without a cast.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
