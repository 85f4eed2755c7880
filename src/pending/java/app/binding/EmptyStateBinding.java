package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class EmptyStateBinding implements r1.a_2 {
    public final ConstraintLayout rootView;
    /**
     * Only the root is kept; the subtitle is taken but not stored.
     */
    public EmptyStateBinding(ConstraintLayout rootView, TextView subtitleText) {
        this.rootView = rootView;
    }
}
