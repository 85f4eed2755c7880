package alvotor.mobile.android.databinding;

import android.view.View;
import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

import alvotor.mobile.android.R;

/**
 * View binding of {@code R.layout.address_list_fragment}.
 */
public final class AddressListFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialToolbar appBarLayout;
    public final Button addANewLocationButton;
    public final Button getMyLocationButton;
    public final RecyclerView locationsList;
    public final Group groupEmptyList;

    public AddressListFragmentBinding(ConstraintLayout rootView, MaterialToolbar appBarLayout, Button addANewLocationButton,
            Button getMyLocationButton, RecyclerView locationsList, Group groupEmptyList) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.addANewLocationButton = addANewLocationButton;
        this.getMyLocationButton = getMyLocationButton;
        this.locationsList = locationsList;
        this.groupEmptyList = groupEmptyList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AddressListFragmentBinding bind(View view) {
        return new AddressListFragmentBinding((ConstraintLayout) view, view.findViewById(R.id.appBarLayout),
                view.findViewById(R.id.addANewLocationButton), view.findViewById(R.id.getMyLocationButton),
                view.findViewById(R.id.locationsList), view.findViewById(R.id.groupEmptyList));
    }
}
