/*
 * Binds the old menu-option screen: bind casts the view to the LinearLayout root, and the private
 * constructor finds the close button, the options list, and the add-to-cart price label and
 * button.
 */
package alvotor.mobile.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import alvotor.mobile.android.R;

/**
 * View binding of {@code R.layout.old_menu_option_fragment}.
 */
public final class OldMenuOptionFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageButton closeOptionsButton;
    public final RecyclerView optionsRecyclerView;
    public final TextView addToCartPriceLabel;
    public final Button addToCartButton;

    /**
     * Lookups happen once, here; an id missing from the root's subtree leaves that field null, and
     * a view of another class throws ClassCastException during bind.
     */
    private OldMenuOptionFragmentBinding(LinearLayout rootView) {
        this.rootView = rootView;
        closeOptionsButton = rootView.findViewById(R.id.closeOptionsButton);
        optionsRecyclerView = rootView.findViewById(R.id.optionsRecyclerView);
        addToCartPriceLabel = rootView.findViewById(R.id.addToCartPriceLabel);
        addToCartButton = rootView.findViewById(R.id.addToCartButton);
    }

    public static OldMenuOptionFragmentBinding bind(View view) {
        return new OldMenuOptionFragmentBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
