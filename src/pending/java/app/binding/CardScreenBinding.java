package app.binding;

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
public final class CardScreenBinding implements r1.a_2 {
    public final ConstraintLayout rootView;
    public final Button actionButton;
    public final AppBarBinding appBar;
    public final ImageView icon;
    public final LinearLayout row1;
    public final LinearLayout row2;
    public final LinearLayout row3;
    public final LinearLayout row4;
    public final LinearLayout row5;
    public final CardView card;
    /**
     * The flexbox layout around the tags is taken by the constructor but not stored; only this
     * text view is.
     */
    public final FlowTextView tagsText;
    /**
     * row1 to row5 are five LinearLayout parameters bound by position, so their order here fixes
     * which row each field names. A swap compiles without complaint.
     */
    public CardScreenBinding(ConstraintLayout rootView, Button actionButton, AppBarBinding appBar, CardView card, FlexboxLayout tagsLayout, FlowTextView tagsText, ImageView icon, LinearLayout row1, LinearLayout row2, LinearLayout row3, LinearLayout row4, LinearLayout row5) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.appBar = appBar;
        this.card = card;
        this.tagsText = tagsText;
        this.icon = icon;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
    }
}
