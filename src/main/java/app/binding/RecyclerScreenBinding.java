/*
 * Holds a ConstraintLayout root with a title, a subtitle and a RecyclerView, all set by the
 * constructor. There is no bind method.
 */
package app.binding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScreenBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView itemList;
    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * titleText precedes subtitleText and both are TextView, so swapped arguments compile and swap
     * the fields.
     */
    public RecyclerScreenBinding(ConstraintLayout rootView, TextView titleText, TextView subtitleText, RecyclerView itemList) {
        this.rootView = rootView;
        this.itemList = itemList;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    /**
     * getRoot is declared to return View, so callers that need the ConstraintLayout type read
     * rootView.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
