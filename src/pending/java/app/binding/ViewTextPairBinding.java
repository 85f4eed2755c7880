package app.binding;

import android.view.View;
import android.widget.TextView;

/**
 * Both views are held as Object, so callers must cast them before use.
 */
public final class ViewTextPairBinding implements r1.a_2 {
    public final Object rootView;
    public final Object textView;

    public ViewTextPairBinding(View view, TextView textView2) {
        this.rootView = view;
        this.textView = textView2;
    }
}
