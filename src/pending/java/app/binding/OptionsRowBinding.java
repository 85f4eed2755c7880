package app.binding;

import android.widget.LinearLayout;

import alvotor.mobile.android.screens.options.views.OptionsRowView;

public final class OptionsRowBinding implements r1.a_2 {
    public final ToolbarBinding appBar;
    /**
     * Only the nested toolbar binding is kept; the root and the options row are not stored.
     */
    public OptionsRowBinding(LinearLayout rootView, ToolbarBinding appBar, OptionsRowView optionsListView) {
        this.appBar = appBar;
    }
}
