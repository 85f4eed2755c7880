package app.binding;

import android.widget.FrameLayout;

/**
 * Wraps a single frame layout; no child views are bound.
 */
public final class FrameBinding implements r1.a_2 {
    public final FrameLayout root;

    public FrameBinding(FrameLayout root) {
        this.root = root;
    }

}
