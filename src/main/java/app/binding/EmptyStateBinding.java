/*
 * Wraps an empty-state layout and keeps only its ConstraintLayout root. The subtitle handed to the
 * constructor is discarded.
 */
package app.binding;

import android.view.View;

import alvotor.mobile.android.R;

import androidx.viewbinding.ViewBinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class EmptyStateBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public EmptyStateBinding(ConstraintLayout rootView, TextView subtitleText) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Binds an empty-state view: a ConstraintLayout holding its subtitle. */
    public static EmptyStateBinding bind(View view) {
        // A root that is not a ConstraintLayout fails the cast. A missing subtitleText only passes
        // null, which is ignored anyway.
        return new EmptyStateBinding((ConstraintLayout) view, view.findViewById(R.id.subtitleText));
    }
}
