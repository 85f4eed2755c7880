package app.binding;

import android.view.View;

import alvotor.mobile.android.R;

import androidx.viewbinding.ViewBinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

public final class SingleTextBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TextView versionText;

    /**
     * The root and the text view (launch_fragment's versionText) are kept; the inner layout goes
     * unstored.
     */
    public SingleTextBinding(RelativeLayout rootView, RelativeLayout innerLayout, TextView versionText) {
        this.rootView = rootView;
        this.versionText = versionText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /** Binds launch_fragment; it holds no inner layout. */
    public static SingleTextBinding bind(View view) {
        return new SingleTextBinding((RelativeLayout) view, null, view.findViewById(R.id.versionText));
    }
}
