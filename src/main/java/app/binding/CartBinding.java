package app.binding;

import android.view.View;

import alvotor.mobile.android.R;

import androidx.viewbinding.ViewBinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import alvotor.mobile.android.core.ui.Button;

/**
 * Binds the cart screen, including the group of views shown when the cart is empty.
 */
public final class CartBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppBarBinding appBarLayout;
    public final Button getMyLocationButton;
    public final RecyclerView locationsList;
    public final Group groupEmptyList;
    public final Button addANewLocationButton;
    /**
     * payButton comes before clearButton and both are Button, so argument order alone decides
     * which field each lands in: the parameters follow the layout's ids in alphabetical order
     * (addANewLocationButton, ..., appBarLayout, ..., getMyLocationButton, groupEmptyList,
     * locationsList). contentLayout, icon and subtitle are not kept.
     */
    public CartBinding(ConstraintLayout rootView, Button payButton, ConstraintLayout contentLayout, AppBarBinding appBar, ImageView icon, TextView subtitle, Button clearButton, Group emptyGroup, RecyclerView itemList) {
        this.rootView = rootView;
        this.appBarLayout = appBar;
        this.getMyLocationButton = clearButton;
        this.locationsList = itemList;
        this.groupEmptyList = emptyGroup;
        this.addANewLocationButton = payButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Binds address_list_fragment; its layout holds no inner layout, icon nor subtitle. */
    public static CartBinding bind(View view) {
        return new CartBinding((ConstraintLayout) view, view.findViewById(R.id.addANewLocationButton), null,
                AppBarBinding.bind(view.findViewById(R.id.appBarLayout)), null, null,
                view.findViewById(R.id.getMyLocationButton), view.findViewById(R.id.groupEmptyList),
                view.findViewById(R.id.locationsList));
    }
}
