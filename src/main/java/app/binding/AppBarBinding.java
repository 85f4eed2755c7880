/*
 * Binds an app bar include: bind finds the toolbar, the close button and an inner ConstraintLayout
 * under the given root by id, and casts the root to AppBarLayout. If any lookup comes back null, a
 * NullPointerException names the id that failed. Only the root, the toolbar and the close button
 * are kept. The inner layout must still exist for bind to succeed.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alvotor.mobile.android.R;
import alvotor.mobile.android.core.ui.Button;

public final class AppBarBinding implements ViewBinding {
    public final com.google.android.material.appbar.AppBarLayout rootView;
    public final Button closeButton;
    public final MaterialToolbar toolbar;
    public AppBarBinding(AppBarLayout rootView, MaterialToolbar toolbar, AppBarLayout appBarLayout, Button closeButton, ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.closeButton = closeButton;
    }
    public static AppBarBinding bind(View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves id on the view that was missing. For
        // example, a missing close button exits with id at R.id.close_button.
        missingId: {
            id = R.id.appBar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.appBar);
            if (toolbar == null) {
                break missingId;
            }

            // The cast runs before the close button lookup, so a root that is not an AppBarLayout
            // throws ClassCastException even when every child exists.
            AppBarLayout appBarLayout = (AppBarLayout) rootView;

            id = R.id.close_button;
            Button closeButton = (Button) ViewBindings.findChildViewById(rootView, R.id.close_button);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.rootLayout;
            ConstraintLayout rootLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.rootLayout);
            if (rootLayout == null) {
                break missingId;
            }

            return new AppBarBinding((AppBarLayout) rootView, toolbar, appBarLayout, closeButton,
                    rootLayout);
        }
        // This line is reached only through a break. It turns the numeric id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
