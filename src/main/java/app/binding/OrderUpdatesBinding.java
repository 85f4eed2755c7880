/*
 * Keeps the tracking screen's progress views: three numbered labels, three numbered times and
 * three row layouts. The fields are set once from the constructor, and getRoot returns the root as
 * a plain View.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of {@code R.layout.progress_details_view}: three label/time pairs and their rows.
 */
public final class OrderUpdatesBinding implements ViewBinding {
    public final View rootView;
    public final TextView label0;
    public final TextView label1;
    public final TextView label2;
    public final LinearLayout orderProgressLayout;
    public final LinearLayout orderReceivedLayout;
    public final LinearLayout orderStatusLayout;
    public final TextView time0;
    public final TextView time1;
    public final TextView time2;

    /**
     * Arguments come grouped by kind rather than pair by pair: all labels, then the three layouts,
     * then all times. Each group must keep its 0, 1, 2 order, or a label gets matched with the
     * wrong time.
     */
    public OrderUpdatesBinding(View rootView, TextView label0, TextView label1, TextView label2,
                               LinearLayout orderProgressLayout, LinearLayout orderReceivedLayout,
                               LinearLayout orderStatusLayout, TextView time0, TextView time1, TextView time2) {
        this.rootView = rootView;
        this.label0 = label0;
        this.label1 = label1;
        this.label2 = label2;
        this.orderProgressLayout = orderProgressLayout;
        this.orderReceivedLayout = orderReceivedLayout;
        this.orderStatusLayout = orderStatusLayout;
        this.time0 = time0;
        this.time1 = time1;
        this.time2 = time2;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
