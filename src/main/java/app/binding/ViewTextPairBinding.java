package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Both views are held as Object, so callers must cast them before use.
 */
public final class ViewTextPairBinding implements ViewBinding {
    public final Object rootView;
    public final Object textView;

    public ViewTextPairBinding(View view, TextView textView2) {
        this.rootView = view;
        this.textView = textView2;
    }

    @Override
    public View getRoot() {
        return (View) rootView;
    }
}
