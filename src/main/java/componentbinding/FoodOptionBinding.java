package componentbinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of {@code R.layout.layout_check_box}, merged into the check box component: the box
 * and its label.
 */
public final class FoodOptionBinding implements ViewBinding {
    public final View rootView;
    public final Object checkbox;
    public final Object textview;

    public FoodOptionBinding(View rootView, View checkbox, View textview) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.textview = textview;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
