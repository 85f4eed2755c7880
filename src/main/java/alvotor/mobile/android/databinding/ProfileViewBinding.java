/*
 * Holds the profile layout's root with its email and name text views, exactly as the constructor
 * receives them; nothing is looked up here, and getRoot returns the given root.
 */
package alvotor.mobile.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of {@code R.layout.profile_view} (merged into its ProfileView).
 */
public final class ProfileViewBinding implements ViewBinding {
    public final View rootView;
    public final TextView emailView;
    public final TextView nameView;

    public ProfileViewBinding(View rootView, TextView emailView, TextView nameView) {
        this.rootView = rootView;
        this.emailView = emailView;
        this.nameView = nameView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
