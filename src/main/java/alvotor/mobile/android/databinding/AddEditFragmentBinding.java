package alvotor.mobile.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import alvotor.mobile.android.R;
import alvotor.mobile.android.core.ui.MapComponent;
import alvotor.mobile.android.core.ui.TextArea;
import alvotor.mobile.android.core.ui.TextInput;
import alvotor.mobile.android.core.ui.form.FormView;
import app.binding.ToolbarBinding;

/**
 * View binding of {@code R.layout.add_edit_fragment}.
 */
public final class AddEditFragmentBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ToolbarBinding appBarLayout;
    public final MapComponent mapComponent;
    public final TextView fullAddress;
    public final Button adjustPinButton;
    public final FormView formView;
    public final TextInput addressInput;
    public final TextInput aptInput;
    public final TextInput nicknameInput;
    public final TextInput phoneNumberInput;
    public final TextInput descriptionInput;
    public final TextArea instructionsTextArea;
    public final Button saveLocationButton;
    public final Button deleteLocationButton;
    public final View anchor;
    public final AutoCompleteLayout autoCompleteLayout;

    /** The address search overlay. */
    public static final class AutoCompleteLayout implements ViewBinding {
        public final LinearLayout rootView;
        public final EditText inputEditText;
        public final Button closeButton;
        public final RecyclerView addressList;

        public AutoCompleteLayout(LinearLayout root) {
            this.rootView = root;
            this.inputEditText = root.findViewById(R.id.inputEditText);
            this.closeButton = root.findViewById(R.id.closeButton);
            this.addressList = root.findViewById(R.id.addressList);
        }

        @Override
        public LinearLayout getRoot() {
            return rootView;
        }
    }

    private AddEditFragmentBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.appBarLayout = ToolbarBinding.bind(rootView.findViewById(R.id.appBarLayout));
        this.mapComponent = rootView.findViewById(R.id.mapComponent);
        this.fullAddress = rootView.findViewById(R.id.fullAddress);
        this.adjustPinButton = rootView.findViewById(R.id.adjustPinButton);
        this.formView = rootView.findViewById(R.id.formView);
        this.addressInput = rootView.findViewById(R.id.addressInput);
        this.aptInput = rootView.findViewById(R.id.aptInput);
        this.nicknameInput = rootView.findViewById(R.id.nicknameInput);
        this.phoneNumberInput = rootView.findViewById(R.id.phoneNumberInput);
        this.descriptionInput = rootView.findViewById(R.id.descriptionInput);
        this.instructionsTextArea = rootView.findViewById(R.id.instructionsTextArea);
        this.saveLocationButton = rootView.findViewById(R.id.saveLocationButton);
        this.deleteLocationButton = rootView.findViewById(R.id.deleteLocationButton);
        this.anchor = rootView.findViewById(R.id.anchor);
        this.autoCompleteLayout = new AutoCompleteLayout(rootView.findViewById(R.id.autoCompleteLayout));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static AddEditFragmentBinding bind(View view) {
        return new AddEditFragmentBinding((FrameLayout) view);
    }
}
