/*
 * Holds the five views of one saved-address row so the row can be filled without finding each view
 * again: the row's ConstraintLayout root, a name and an address text view, a check-mark image and
 * an edit image button.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of {@code R.layout.location_list_item}: one saved delivery address in the list.
 */
public final class LocationListItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView checkmark;
    public final ImageButton editButtonIcon;
    public final TextView locationAddress;
    public final TextView locationName;

    /**
     * The views arrive already found and are stored as given; the constructor does no lookup or
     * null check, and getRoot returns the same root typed as ConstraintLayout.
     */
    public LocationListItemBinding(ConstraintLayout rootView, ImageView checkmark, ImageButton editButtonIcon,
            TextView locationAddress, TextView locationName) {
        this.rootView = rootView;
        this.checkmark = checkmark;
        this.editButtonIcon = editButtonIcon;
        this.locationAddress = locationAddress;
        this.locationName = locationName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
