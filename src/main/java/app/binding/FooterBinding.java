/*
 * Binds the sign-up form's four input fields and its button under a root LinearLayout. bind finds
 * each child by id and passes them to the constructor, and getRoot returns the layout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import alvotor.mobile.android.R;

/**
 * View binding of {@code R.layout.login_sign_up}, the sign-up form included last in the sign-in
 * screen (ScrollFormBinding's footer).
 */
public final class FooterBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText signUpFirstNameField;
    public final EditText signUpLastNameField;
    public final EditText signUpEmailField;
    public final EditText signUpPasswordField;
    public final Button signUpButton;

    public FooterBinding(LinearLayout rootView, EditText signUpFirstNameField, EditText signUpLastNameField,
                              EditText signUpEmailField, EditText signUpPasswordField, Button signUpButton) {
        this.rootView = rootView;
        this.signUpFirstNameField = signUpFirstNameField;
        this.signUpLastNameField = signUpLastNameField;
        this.signUpEmailField = signUpEmailField;
        this.signUpPasswordField = signUpPasswordField;
        this.signUpButton = signUpButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The view passed in must be the LinearLayout root itself; any other type fails the cast with
     * ClassCastException.
     */
    public static FooterBinding bind(View view) {
        // Each lookup searches the root's whole subtree, so the fields need not be direct
        // children. An id that is not found yields a null field, and nothing here checks for it.
        return new FooterBinding((LinearLayout) view, view.findViewById(R.id.signUpFirstNameField),
                view.findViewById(R.id.signUpLastNameField), view.findViewById(R.id.signUpEmailField),
                view.findViewById(R.id.signUpPasswordField), view.findViewById(R.id.signUpButton));
    }
}
