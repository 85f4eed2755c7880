package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;

import alvotor.mobile.android.screens.options.views.OptionsRowView;

public final class OptionsRowBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ToolbarBinding appBarLayout;
    /**
     * The root and the nested toolbar binding are kept; the options row is not stored.
     */
    public OptionsRowBinding(LinearLayout rootView, ToolbarBinding appBar, OptionsRowView optionsListView) {
        this.rootView = rootView;
        this.appBarLayout = appBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
