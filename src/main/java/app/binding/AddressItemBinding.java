/*
 * Holds the views of one address suggestion row as final fields, each set once in the constructor;
 * getRoot hands back the row's ConstraintLayout.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of {@code R.layout.address_item}: a prediction row, or the "can't find my address"
 * row.
 */
public final class AddressItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView cantFindMyAddressText;
    public final ImageView icon;
    /**
     * A ConstraintLayout Group sets the visibility of every view it references at once, so one
     * call shows or hides all of them.
     */
    public final Group itemGroup;
    public final TextView primaryText;
    public final TextView secondaryText;

    /**
     * Takes views that have already been found; nothing is looked up or null-checked here, so the
     * caller decides what fills each field.
     */
    public AddressItemBinding(ConstraintLayout rootView, TextView cantFindMyAddressText, ImageView icon, Group itemGroup,
            TextView primaryText, TextView secondaryText) {
        this.rootView = rootView;
        this.cantFindMyAddressText = cantFindMyAddressText;
        this.icon = icon;
        this.itemGroup = itemGroup;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
