package app.binding;

import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchBinding2 implements r1.a_2 {
    public final AppBarBinding header;
    public final ConstraintLayout root;
    public final EditText searchInput;

    public final RecyclerView resultsList;

    /**
     * The header is a nested binding; the edit text and recycler are the search screen's own
     * views.
     */
    public SearchBinding2(ConstraintLayout rootLayout, AppBarBinding headerLayout, EditText input, RecyclerView list) {
        this.root = rootLayout;
        this.header = headerLayout;
        this.searchInput = input;
        this.resultsList = list;
    }

}
