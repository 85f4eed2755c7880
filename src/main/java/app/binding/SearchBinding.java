package app.binding;

import android.view.View;

import alvotor.mobile.android.R;

import androidx.viewbinding.ViewBinding;

import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import alvotor.mobile.android.core.ui.TextInput;
import alvotor.mobile.android.core.ui.form.FormView;

/**
 * Binds a search input with a clear button above a result list.
 */
public final class SearchBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView addressList;
    public final ImageButton closeButton;
    public final TextInput inputEditText;
    /**
     * Parameter names differ from field names: listView fills addressList and search fills
     * inputEditText, the ids of the address search overlay (add_edit_fragment's
     * autoCompleteLayout) in alphabetical order. The form view body is not stored.
     */
    public SearchBinding(ConstraintLayout rootView, RecyclerView listView, ImageButton clearButton, FormView body, TextInput search) {
        this.rootView = rootView;
        this.addressList = listView;
        this.closeButton = clearButton;
        this.inputEditText = search;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Binds the address search overlay; it holds no form view. */
    public static SearchBinding bind(View view) {
        return new SearchBinding((ConstraintLayout) view, view.findViewById(R.id.addressList),
                view.findViewById(R.id.closeButton), null, view.findViewById(R.id.inputEditText));
    }
}
