package alvotor.mobile.android.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import alvotor.mobile.android.screens.options.views.OptionsRowView;
import app.binding.ToolbarBinding;

/**
 * View binding of {@code R.layout.developer_fragment}.
 */
public final class DeveloperFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ToolbarBinding appBarLayout;
    public final OptionsRowView endpointButton;

    public DeveloperFragmentBinding(LinearLayout rootView, ToolbarBinding appBarLayout, OptionsRowView endpointButton) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.endpointButton = endpointButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
