package app.binding;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds a list with a nested toolbar binding.
 */
public final class ListTotalsBinding implements r1.a_2 {
    public final RelativeLayout rootView;
    public final ListView itemList;
    public final ToolbarBinding appBar;
    /**
     * listView fills itemList. The first LinearLayout and both TextView parameters are not stored.
     */
    public ListTotalsBinding(LinearLayout rootView, TextView textView, RelativeLayout dividerView, TextView root, ToolbarBinding appBar, ListView listView) {
        this.rootView = dividerView;
        this.appBar = appBar;
        this.itemList = listView;
    }
}
