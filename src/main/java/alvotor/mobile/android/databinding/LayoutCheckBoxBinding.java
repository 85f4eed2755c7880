package alvotor.mobile.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of {@code R.layout.layout_check_box} (core.ui.CheckBox): the box and its label, kept
 * as plain objects as the component reads them.
 */
public final class LayoutCheckBoxBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Object checkbox;
    public final Object textview;

    public LayoutCheckBoxBinding(LinearLayout rootView, View checkbox, View textview) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.textview = textview;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
