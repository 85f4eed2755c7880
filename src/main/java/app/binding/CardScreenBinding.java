package app.binding;

import android.view.View;

import alvotor.mobile.android.R;

import androidx.viewbinding.ViewBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;

import alvotor.mobile.android.core.ui.Button;
import alvotor.mobile.android.core.ui.flowTextView.FlowTextView;

/**
 * Binds a card screen with an icon, a text area for tags and five fixed rows.
 */
public final class CardScreenBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button addToCart;
    public final AppBarBinding appBarLayout;
    public final ImageView itemImage;
    public final LinearLayout fallbackBadgeView;
    public final LinearLayout optionContainer;
    public final LinearLayout primaryBadgeView;
    public final LinearLayout secondaryBadgeView;
    public final LinearLayout tertiaryBadgeView;
    public final CardView imageContainer;
    /**
     * The flexbox layout around the tags is taken by the constructor but not stored; only this
     * text view is.
     */
    public final FlowTextView descriptionText;
    /**
     * row1 to row5 are five LinearLayout parameters bound by position, so their order here fixes
     * which row each field names. A swap compiles without complaint. They follow the ids'
     * alphabetical order: fallbackBadgeView, optionContainer, primaryBadgeView,
     * secondaryBadgeView, tertiaryBadgeView, as the option dialog's readers name them; the card
     * is the image container and the icon the item's image.
     */
    public CardScreenBinding(ConstraintLayout rootView, Button actionButton, AppBarBinding appBar, CardView card, FlexboxLayout tagsLayout, FlowTextView tagsText, ImageView icon, LinearLayout row1, LinearLayout row2, LinearLayout row3, LinearLayout row4, LinearLayout row5) {
        this.rootView = rootView;
        this.addToCart = actionButton;
        this.appBarLayout = appBar;
        this.imageContainer = card;
        this.descriptionText = tagsText;
        this.itemImage = icon;
        this.fallbackBadgeView = row1;
        this.optionContainer = row2;
        this.primaryBadgeView = row3;
        this.secondaryBadgeView = row4;
        this.tertiaryBadgeView = row5;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Binds menu_option_dialog_fragment; the layout holds no tag layout nor badge views (their
     * parameters are null).
     */
    public static CardScreenBinding bind(View view) {
        return new CardScreenBinding((ConstraintLayout) view, view.findViewById(R.id.addToCart),
                AppBarBinding.bind(view.findViewById(R.id.app_bar_layout)), view.findViewById(R.id.imageContainer), null,
                view.findViewById(R.id.descriptionText), view.findViewById(R.id.itemImage), null,
                view.findViewById(R.id.optionContainer), null, null, null);
    }
}
