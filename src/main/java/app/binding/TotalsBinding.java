/*
 * Holds a RelativeLayout with title and subtitle TextViews, set only by the constructor.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

public final class TotalsBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Both texts are TextView, so argument order alone decides which is title and which is
     * subtitle.
     */
    public TotalsBinding(RelativeLayout rootView, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
