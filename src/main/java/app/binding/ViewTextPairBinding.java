/*
 * Pairs a root view with one text view; both are stored as Object, so getRoot casts the root back
 * to View.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ViewTextPairBinding implements ViewBinding {
    public final Object rootView;
    public final Object textView;

    public ViewTextPairBinding(View rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return (View) rootView;
    }
}
