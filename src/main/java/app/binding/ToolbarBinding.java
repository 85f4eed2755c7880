/*
 * Binds an app bar root to its toolbar. bind finds the child with id appBar and throws a
 * NullPointerException naming that id if it is absent. Otherwise it casts the root to AppBarLayout
 * and keeps both views.
 */
package app.binding;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alvotor.mobile.android.R;

public final class ToolbarBinding implements ViewBinding {
    // Root app bar layout and its toolbar, both kept as plain objects.
    public final Object rootView;
    public final Object toolbar;
    /**
     * The constructor accepts any two views. Only bind checks their types.
     */
    public ToolbarBinding(View rootView, View appBar) {
        this.rootView = rootView;
        this.toolbar = appBar;
    }
    public static ToolbarBinding bind(View rootView) {
        MaterialToolbar appBar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.appBar);
        if (appBar == null) {
            String missingId = rootView.getResources().getResourceName(R.id.appBar);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast runs only after the toolbar is found, so a missing toolbar is reported
        // before a wrong root type.
        return new ToolbarBinding((AppBarLayout) rootView, appBar);
    }

    @Override
    public View getRoot() {
        return (View) rootView;
    }
}
