/*
 * Holds a list screen's title and RecyclerView through two constructors that differ only in
 * argument order, recorded in layoutMode.
 */
package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
    // Tells which of the two constructors built this binding (1 or 0).
    public final int layoutMode;
    public final ConstraintLayout rootView;
    public final TextView titleText;
    public final RecyclerView itemList;
    /**
     * Overload resolution picks this constructor when the title is passed first, giving layoutMode
     * 1.
     */
    public ListBinding(ConstraintLayout rootView, TextView titleText, RecyclerView itemList) {
        layoutMode = 1;
        this.rootView = rootView;
        this.titleText = titleText;
        this.itemList = itemList;
    }
    /**
     * Passing the list first selects this constructor and layoutMode 0. The stored views are the
     * same either way.
     */
    public ListBinding(ConstraintLayout rootView, RecyclerView itemList, TextView titleText) {
        layoutMode = 0;
        this.rootView = rootView;
        this.itemList = itemList;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
