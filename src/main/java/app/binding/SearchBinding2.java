/*
 * Binds the search modal. bind() casts the given view to the constraint-layout root, wraps the
 * header through AppBarBinding.bind, and looks up the search field and result list by id.
 */
package app.binding;

import android.view.View;

import alvotor.mobile.android.R;

import androidx.viewbinding.ViewBinding;

import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchBinding2 implements ViewBinding {
    public final AppBarBinding appBarLayout;
    public final ConstraintLayout rootView;
    public final EditText editTextSearch;

    public final RecyclerView searchList;

    /**
     * The header is a nested binding; the edit text and recycler are the search screen's own
     * views (search_modal_layout: appBarLayout, editTextSearch, searchList).
     */
    public SearchBinding2(ConstraintLayout rootLayout, AppBarBinding headerLayout, EditText input, RecyclerView list) {
        this.rootView = rootLayout;
        this.appBarLayout = headerLayout;
        this.editTextSearch = input;
        this.searchList = list;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Binds search_modal_layout. */
    public static SearchBinding2 bind(View view) {
        // The cast throws ClassCastException if the passed view is not a ConstraintLayout.
        // findViewById returns null for a missing id, and for the edit text and list that null is
        // stored as is.
        return new SearchBinding2((ConstraintLayout) view, AppBarBinding.bind(view.findViewById(R.id.appBarLayout)),
                view.findViewById(R.id.editTextSearch), view.findViewById(R.id.searchList));
    }
}
