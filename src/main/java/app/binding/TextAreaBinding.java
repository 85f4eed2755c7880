/*
 * Keeps the multi-line text field's views: the label, an optional marker, the Material
 * TextInputLayout and its edit text, and an inner ConstraintLayout. rootView and constraintLayout
 * are separate fields: getRoot returns rootView, not the ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of {@code R.layout.layout_text_area} inside a {@code TextArea}.
 */
public final class TextAreaBinding implements ViewBinding {
    public final View rootView;
    public final ConstraintLayout constraintLayout;
    public final TextView label;
    public final TextView optionalLabel;
    public final TextInputEditText textInputEditText;
    public final TextInputLayout textInputLayout;

    /**
     * The two TextViews come in label, optionalLabel order; swapping them compiles and shows the
     * texts in the wrong places.
     */
    public TextAreaBinding(View rootView, ConstraintLayout constraintLayout, TextView label, TextView optionalLabel,
            TextInputEditText textInputEditText, TextInputLayout textInputLayout) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.label = label;
        this.optionalLabel = optionalLabel;
        this.textInputEditText = textInputEditText;
        this.textInputLayout = textInputLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
