package alvotor.mobile.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

import alvotor.mobile.android.R;
import alvotor.mobile.android.screens.options.views.OptionsRowView;
import alvotor.mobile.android.screens.options.views.ProfileView;

/**
 * View binding of {@code R.layout.options_fragment}.
 */
public final class OptionsFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialToolbar appBarLayout;
    public final ProfileView profileView;
    public final OptionsRowView logoutButton;
    public final OptionsRowView faqButton;
    public final OptionsRowView privacyButton;
    public final OptionsRowView tosButton;
    public final LinearLayout developerSection;
    public final OptionsRowView developerButton;
    public final TextView versionTextView;

    public OptionsFragmentBinding(LinearLayout rootView, MaterialToolbar appBarLayout, ProfileView profileView,
                                  OptionsRowView logoutButton, OptionsRowView faqButton, OptionsRowView privacyButton,
                                  OptionsRowView tosButton, LinearLayout developerSection,
                                  OptionsRowView developerButton, TextView versionTextView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.profileView = profileView;
        this.logoutButton = logoutButton;
        this.faqButton = faqButton;
        this.privacyButton = privacyButton;
        this.tosButton = tosButton;
        this.developerSection = developerSection;
        this.developerButton = developerButton;
        this.versionTextView = versionTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static OptionsFragmentBinding bind(View view) {
        return new OptionsFragmentBinding((LinearLayout) view, view.findViewById(R.id.appBarLayout),
                view.findViewById(R.id.profileView), view.findViewById(R.id.logoutButton),
                view.findViewById(R.id.faqButton), view.findViewById(R.id.privacyButton),
                view.findViewById(R.id.tosButton), view.findViewById(R.id.developerSection),
                view.findViewById(R.id.developerButton), view.findViewById(R.id.versionTextView));
    }
}
