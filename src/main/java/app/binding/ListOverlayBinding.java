/*
 * Binds a RelativeLayout screen that holds a nested toolbar binding, a ListView and an info panel
 * with a label and a close control. bind looks each view up by id and passes them by position. The
 * constructor then maps its differently named parameters onto the fields.
 */
package app.binding;

import android.view.View;

import alvotor.mobile.android.R;

import androidx.viewbinding.ViewBinding;

import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ListOverlayBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RelativeLayout infoLayout;
    public final TextView infoTextLabel;
    public final ListView listView;
    public final TextView infoCloseButton;
    public final ToolbarBinding appBarLayout;
    /**
     * titleText comes before emptyText, and both are TextView, so their order decides which field
     * is which: the parameters follow old_restaurant_menu_fragment's ids in alphabetical order
     * (appBarLayout, infoCloseButton, infoLayout, infoTextLabel, listView).
     */
    public ListOverlayBinding(RelativeLayout rootView, ToolbarBinding appBar, TextView titleText, RelativeLayout emptyLayout, TextView emptyText, ListView itemList) {
        this.rootView = rootView;
        this.infoLayout = emptyLayout;
        this.infoTextLabel = emptyText;
        this.listView = itemList;
        // titleText, the third argument, receives the view with id infoCloseButton, so the close
        // control is a TextView.
        this.infoCloseButton = titleText;
        this.appBarLayout = appBar;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /** Binds old_restaurant_menu_fragment. */
    public static ListOverlayBinding bind(View view) {
        // ToolbarBinding.bind throws NullPointerException if app_bar_layout lacks its toolbar.
        // Other missing ids pass null, and a root that is not a RelativeLayout fails the cast.
        return new ListOverlayBinding((RelativeLayout) view, ToolbarBinding.bind(view.findViewById(R.id.app_bar_layout)),
                view.findViewById(R.id.infoCloseButton), view.findViewById(R.id.infoLayout),
                view.findViewById(R.id.infoTextLabel), view.findViewById(R.id.listView));
    }
}
