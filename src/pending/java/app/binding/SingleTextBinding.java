package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

public final class SingleTextBinding implements r1.a_2 {
    public final TextView textView;

    /**
     * Only the text view is kept; both layout arguments go unstored.
     */
    public SingleTextBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView2) {
        this.textView = textView2;
    }
}
