package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

public final class TotalsBinding implements r1.a_2 {
    public final RelativeLayout rootView;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Title comes before subtitle, and both are TextView, so a swap compiles and exchanges the
     * fields.
     */
    public TotalsBinding(RelativeLayout rootView, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
