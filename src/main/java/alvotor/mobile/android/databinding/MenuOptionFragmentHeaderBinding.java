/*
 * Binds the menu-option header: bind casts the view to the LinearLayout root, and the private
 * constructor looks up the header image, the description and quantity labels, and the minus and
 * plus views, which are ImageViews rather than buttons.
 */
package alvotor.mobile.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import alvotor.mobile.android.R;

/**
 * View binding of {@code R.layout.menu_option_fragment_header}.
 */
public final class MenuOptionFragmentHeaderBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView optionsHeaderImageView;
    public final TextView optionsDescriptionLabel;
    public final ImageView optionsMinusButton;
    public final TextView optionsQuantityLabel;
    public final ImageView optionsPlusButton;

    /**
     * Each findViewById searches the root's subtree once; an id absent from it leaves that final
     * field null for the binding's whole life, since nothing runs the lookups again.
     */
    private MenuOptionFragmentHeaderBinding(LinearLayout rootView) {
        this.rootView = rootView;
        optionsHeaderImageView = rootView.findViewById(R.id.optionsHeaderImageView);
        optionsDescriptionLabel = rootView.findViewById(R.id.optionsDescriptionLabel);
        optionsMinusButton = rootView.findViewById(R.id.optionsMinusButton);
        optionsQuantityLabel = rootView.findViewById(R.id.optionsQuantityLabel);
        optionsPlusButton = rootView.findViewById(R.id.optionsPlusButton);
    }

    public static MenuOptionFragmentHeaderBinding bind(View view) {
        return new MenuOptionFragmentHeaderBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
