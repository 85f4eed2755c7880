/*
 * Binds the menu-option footer: bind casts the view to its LinearLayout root, and the private
 * constructor finds the who-for and comments text fields inside it.
 */
package alvotor.mobile.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import alvotor.mobile.android.R;

/**
 * View binding of {@code R.layout.menu_option_fragment_footer}.
 */
public final class MenuOptionFragmentFooterBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText footerWhoForField;
    public final EditText footerCommentsField;

    /**
     * Lookups run once, here; an absent id leaves its field null, and a view of another class
     * throws ClassCastException.
     */
    private MenuOptionFragmentFooterBinding(LinearLayout rootView) {
        this.rootView = rootView;
        footerWhoForField = rootView.findViewById(R.id.footerWhoForField);
        footerCommentsField = rootView.findViewById(R.id.footerCommentsField);
    }

    public static MenuOptionFragmentFooterBinding bind(View view) {
        return new MenuOptionFragmentFooterBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
