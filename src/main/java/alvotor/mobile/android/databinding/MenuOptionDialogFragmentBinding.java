package alvotor.mobile.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import alvotor.mobile.android.R;
import alvotor.mobile.android.core.ui.Button;
import app.binding.AppBarBinding;

/**
 * View binding of {@code R.layout.menu_option_dialog_fragment}.
 */
public final class MenuOptionDialogFragmentBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppBarBinding appBarLayout;
    public final Button addToCart;

    private MenuOptionDialogFragmentBinding(LinearLayout root) {
        this.root = root;
        appBarLayout = AppBarBinding.bind(root.findViewById(R.id.app_bar_layout));
        addToCart = root.findViewById(R.id.addToCart);
    }

    public static MenuOptionDialogFragmentBinding bind(View view) {
        return new MenuOptionDialogFragmentBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
