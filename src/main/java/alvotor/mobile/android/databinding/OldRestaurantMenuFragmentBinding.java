package alvotor.mobile.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import alvotor.mobile.android.R;
import app.binding.ToolbarBinding;

/**
 * View binding of {@code R.layout.old_restaurant_menu_fragment}.
 */
public final class OldRestaurantMenuFragmentBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ToolbarBinding appBarLayout;
    public final ListView listView;
    public final LinearLayout infoLayout;
    public final TextView infoTextLabel;
    public final Button infoCloseButton;

    private OldRestaurantMenuFragmentBinding(FrameLayout rootView) {
        this.rootView = rootView;
        appBarLayout = ToolbarBinding.bind(rootView.findViewById(R.id.app_bar_layout));
        listView = rootView.findViewById(R.id.listView);
        infoLayout = rootView.findViewById(R.id.infoLayout);
        infoTextLabel = rootView.findViewById(R.id.infoTextLabel);
        infoCloseButton = rootView.findViewById(R.id.infoCloseButton);
    }

    public static OldRestaurantMenuFragmentBinding bind(View view) {
        return new OldRestaurantMenuFragmentBinding((FrameLayout) view);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
