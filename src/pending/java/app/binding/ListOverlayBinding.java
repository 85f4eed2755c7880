package app.binding;

import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binds an overlay list with a title and a separate empty-state layout.
 */
public final class ListOverlayBinding implements r1.a_2 {
    public final RelativeLayout emptyLayout;
    public final TextView emptyText;
    public final ListView itemList;
    public final TextView titleText;
    public final ToolbarBinding appBar;
    /**
     * rootView is not stored. titleText comes before emptyText, and both are TextView, so their
     * order decides which field is which.
     */
    public ListOverlayBinding(RelativeLayout rootView, ToolbarBinding appBar, TextView titleText, RelativeLayout emptyLayout, TextView emptyText, ListView itemList) {
        this.emptyLayout = emptyLayout;
        this.emptyText = emptyText;
        this.itemList = itemList;
        this.titleText = titleText;
        this.appBar = appBar;
    }
}
