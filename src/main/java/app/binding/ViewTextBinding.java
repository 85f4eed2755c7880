/*
 * Holds a root view and its title. The constructor also takes a second TextView, iconView, and
 * does not keep it.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

public final class ViewTextBinding implements ViewBinding {
    public final View rootView;
    public final TextView titleText;
    public ViewTextBinding(View rootView, TextView titleText, TextView iconView) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
