package alvotor.mobile.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import alvotor.mobile.android.R;
import alvotor.mobile.android.core.ui.Button;
import alvotor.mobile.android.core.ui.flowTextView.FlowTextView;
import app.binding.AppBarBinding;

/**
 * View binding of {@code R.layout.menu_option_dialog_fragment}.
 */
public final class MenuOptionDialogFragmentBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppBarBinding appBarLayout;
    public final FrameLayout imageContainer;
    public final ImageView itemImage;
    public final FlowTextView descriptionText;
    public final LinearLayout optionContainer;
    public final Button addToCart;

    private MenuOptionDialogFragmentBinding(LinearLayout root) {
        this.root = root;
        appBarLayout = AppBarBinding.bind(root.findViewById(R.id.app_bar_layout));
        imageContainer = root.findViewById(R.id.imageContainer);
        itemImage = root.findViewById(R.id.itemImage);
        descriptionText = root.findViewById(R.id.descriptionText);
        optionContainer = root.findViewById(R.id.optionContainer);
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
