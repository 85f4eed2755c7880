package alvotor.mobile.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import alvotor.mobile.android.R;
import alvotor.mobile.android.core.ui.MapComponent;
import app.binding.ToolbarBinding;

/**
 * View binding of {@code R.layout.get_my_location_fragment}.
 */
public final class GetMyLocationFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ToolbarBinding appBarLayout;
    public final MapComponent mapComponent;
    public final TextView currentLocation;
    public final Button adjustLocation;
    public final Button browseRestaurantsButton;

    private GetMyLocationFragmentBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.appBarLayout = ToolbarBinding.bind(rootView.findViewById(R.id.appBarLayout));
        this.mapComponent = rootView.findViewById(R.id.mapComponent);
        this.currentLocation = rootView.findViewById(R.id.currentLocation);
        this.adjustLocation = rootView.findViewById(R.id.adjustLocation);
        this.browseRestaurantsButton = rootView.findViewById(R.id.browseRestaurantsButton);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static GetMyLocationFragmentBinding bind(View view) {
        return new GetMyLocationFragmentBinding((LinearLayout) view);
    }
}
