/*
 * Wraps a single frame layout as a view binding whose root is that same layout, typed as
 * FrameLayout.
 */
package app.binding;

import android.widget.FrameLayout;

public final class FrameBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout root;

    public FrameBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

}
