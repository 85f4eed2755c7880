package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import alvotor.mobile.android.core.ui.Button;

/**
 * Binds the cart screen, including the group of views shown when the cart is empty.
 */
public final class CartBinding implements r1.a_2 {
    public final AppBarBinding appBar;
    public final Button clearButton;
    public final RecyclerView itemList;
    public final Group emptyGroup;
    public final Button payButton;
    /**
     * payButton comes before clearButton and both are Button, so argument order alone decides
     * which field each lands in. contentLayout, icon and subtitle are not kept.
     */
    public CartBinding(ConstraintLayout rootView, Button payButton, ConstraintLayout contentLayout, AppBarBinding appBar, ImageView icon, TextView subtitle, Button clearButton, Group emptyGroup, RecyclerView itemList) {
        this.appBar = appBar;
        this.clearButton = clearButton;
        this.itemList = itemList;
        this.emptyGroup = emptyGroup;
        this.payButton = payButton;
    }
}
