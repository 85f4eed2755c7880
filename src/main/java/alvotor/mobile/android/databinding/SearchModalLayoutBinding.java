package alvotor.mobile.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

import alvotor.mobile.android.R;

/**
 * View binding of {@code R.layout.search_modal_layout}.
 */
public final class SearchModalLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppBar appBarLayout;
    public final EditText editTextSearch;
    public final RecyclerView searchList;

    /** The included app bar: its root, the toolbar and the close button. */
    public static final class AppBar {
        public final LinearLayout root;
        public final MaterialToolbar appBar;
        public final ImageButton closeButton;

        public AppBar(LinearLayout root, MaterialToolbar appBar, ImageButton closeButton) {
            this.root = root;
            this.appBar = appBar;
            this.closeButton = closeButton;
        }
    }

    public SearchModalLayoutBinding(LinearLayout rootView, AppBar appBarLayout, EditText editTextSearch,
            RecyclerView searchList) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.editTextSearch = editTextSearch;
        this.searchList = searchList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SearchModalLayoutBinding bind(View view) {
        LinearLayout appBarLayout = view.findViewById(R.id.appBarLayout);
        return new SearchModalLayoutBinding((LinearLayout) view,
                new AppBar(appBarLayout, appBarLayout.findViewById(R.id.appBar), appBarLayout.findViewById(R.id.closeButton)),
                view.findViewById(R.id.editTextSearch), view.findViewById(R.id.searchList));
    }
}
