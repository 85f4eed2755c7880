package app.binding;

import android.view.View;
import android.widget.TextView;

public final class ViewTextBinding implements r1.a_2 {
    public final View rootView;
    public final TextView titleText;
    /**
     * Only the root and the title are kept; iconView is not stored.
     */
    public ViewTextBinding(View rootView, TextView titleText, TextView iconView) {
        this.rootView = rootView;
        this.titleText = titleText;
    }
}
