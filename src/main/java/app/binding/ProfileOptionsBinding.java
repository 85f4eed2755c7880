package app.binding;

import android.view.View;

import alvotor.mobile.android.R;

import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import alvotor.mobile.android.screens.options.views.OptionsRowView;
import alvotor.mobile.android.screens.options.views.ProfileView;

/**
 * Binds the profile options screen: a profile view, five option rows and a version text.
 */
public final class ProfileOptionsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout developerSection;
    public final OptionsRowView tosButton;
    public final OptionsRowView privacyButton;
    public final ToolbarBinding appBarLayout;
    public final OptionsRowView faqButton;
    public final OptionsRowView developerButton;
    public final ProfileView profileView;
    public final OptionsRowView logoutButton;
    public final AppCompatTextView versionTextView;
    /**
     * Parameters run first row, container, second, third, fourth, profileView, fifth. All rows
     * share one type, so position alone decides the row field each lands in: the parameters
     * follow the layout's ids in alphabetical order (developerButton, developerSection,
     * faqButton, logoutButton, privacyButton, profileView, tosButton), so each row is stored under
     * the id the options screen reads.
     */
    public ProfileOptionsBinding(LinearLayout rootView, ToolbarBinding appBar, OptionsRowView firstRow, LinearLayout container, OptionsRowView secondRow, OptionsRowView thirdRow, OptionsRowView fourthRow, ProfileView profileView, OptionsRowView fifthRow, AppCompatTextView versionText) {
        this.rootView = rootView;
        this.developerSection = container;
        this.tosButton = fifthRow;
        this.privacyButton = fourthRow;
        this.appBarLayout = appBar;
        this.faqButton = secondRow;
        this.developerButton = firstRow;
        this.profileView = profileView;
        this.logoutButton = thirdRow;
        this.versionTextView = versionText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Binds options_fragment. */
    public static ProfileOptionsBinding bind(View view) {
        return new ProfileOptionsBinding((LinearLayout) view, ToolbarBinding.bind(view.findViewById(R.id.appBarLayout)),
                view.findViewById(R.id.developerButton), view.findViewById(R.id.developerSection),
                view.findViewById(R.id.faqButton), view.findViewById(R.id.logoutButton),
                view.findViewById(R.id.privacyButton), view.findViewById(R.id.profileView),
                view.findViewById(R.id.tosButton), view.findViewById(R.id.versionTextView));
    }
}
