/*
 * Holds the single-line input's views: the Material TextInputLayout and its edit text, an input
 * label, an optional marker and an end icon image. The fields are set once, and getRoot returns
 * the root as a plain View.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of {@code R.layout.layout_text_input} inside a {@code TextInput}.
 */
public final class TextInputBinding implements ViewBinding {
    public final View rootView;
    public final TextInputEditText editText;
    public final TextView inputLabel;
    public final TextView optionalLabel;
    public final ImageView endIcon;
    public final TextInputLayout textInputLayout;

    /**
     * inputLabel comes before optionalLabel; both are TextViews, so a swap compiles.
     */
    public TextInputBinding(View rootView, TextInputEditText editText, TextView inputLabel, TextView optionalLabel,
            ImageView endIcon, TextInputLayout textInputLayout) {
        this.rootView = rootView;
        this.editText = editText;
        this.inputLabel = inputLabel;
        this.optionalLabel = optionalLabel;
        this.endIcon = endIcon;
        this.textInputLayout = textInputLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
