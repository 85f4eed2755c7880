package app.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import alvotor.mobile.android.screens.options.views.OptionsRowView;
import alvotor.mobile.android.screens.options.views.ProfileView;

/**
 * Binds the profile options screen: a profile view, five option rows and a version text.
 */
public final class ProfileOptionsBinding implements r1.a_2 {
    public final LinearLayout container;
    public final OptionsRowView fifthRow;
    public final OptionsRowView fourthRow;
    public final ToolbarBinding appBar;
    public final OptionsRowView secondRow;
    public final OptionsRowView firstRow;
    public final ProfileView profileView;
    public final OptionsRowView thirdRow;
    public final AppCompatTextView versionText;
    /**
     * Parameters run first row, container, second, third, fourth, profileView, fifth. All rows
     * share one type, so position alone decides the row field each lands in. rootView is not
     * stored; container is the inner LinearLayout.
     */
    public ProfileOptionsBinding(LinearLayout rootView, ToolbarBinding appBar, OptionsRowView firstRow, LinearLayout container, OptionsRowView secondRow, OptionsRowView thirdRow, OptionsRowView fourthRow, ProfileView profileView, OptionsRowView fifthRow, AppCompatTextView versionText) {
        this.container = container;
        this.fifthRow = fifthRow;
        this.fourthRow = fourthRow;
        this.appBar = appBar;
        this.secondRow = secondRow;
        this.firstRow = firstRow;
        this.profileView = profileView;
        this.thirdRow = thirdRow;
        this.versionText = versionText;
    }
}
