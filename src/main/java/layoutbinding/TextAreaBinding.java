/*
 * Holds the views of one menu row of the menu chooser, so callers reach them without lookups.
 */
package layoutbinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of {@code R.layout.layout_item_choose_menu}, a menu of the menu chooser.
 */
public final class TextAreaBinding implements ViewBinding {
    /**
     * Set from the constructor's first argument, rootView.
     */
    public final ConstraintLayout root;
    public final Group groupItem;
    public final TextView menuHours;
    public final TextView menuName;
    public final RadioButton radioButton;

    /**
     * Each view argument is stored in the field of the same name.
     */
    public TextAreaBinding(ConstraintLayout rootView, Group groupItem, ConstraintLayout root, TextView menuHours,
            TextView menuName, RadioButton radioButton) {
        this.root = rootView;
        this.groupItem = groupItem;
        this.menuHours = menuHours;
        this.menuName = menuName;
        this.radioButton = radioButton;
    }

    @Override
    public View getRoot() {
        // The row's top view, the constraint layout that was passed in as rootView.
        return root;
    }
}
