package app.binding;

import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import alvotor.mobile.android.core.ui.TextInput;
import alvotor.mobile.android.core.ui.form.FormView;

/**
 * Binds a search input with a clear button above a result list.
 */
public final class SearchBinding implements r1.a_2 {
    public final ConstraintLayout rootView;
    public final RecyclerView itemList;
    public final ImageButton clearButton;
    public final TextInput searchInput;
    /**
     * Parameter names differ from field names: listView fills itemList and search fills
     * searchInput. The form view body is not stored.
     */
    public SearchBinding(ConstraintLayout rootView, RecyclerView listView, ImageButton clearButton, FormView body, TextInput search) {
        this.rootView = rootView;
        this.itemList = listView;
        this.clearButton = clearButton;
        this.searchInput = search;
    }
}
