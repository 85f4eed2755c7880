/*
 * Binds a LinearLayout screen with a nested toolbar binding, a ListView and an add-new-payment
 * RelativeLayout. bind passes null for both TextView slots, and the constructor drops those slots
 * in any case.
 */
package app.binding;

import android.view.View;

import alvotor.mobile.android.R;

import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ListTotalsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RelativeLayout addNewPaymentLayout;
    public final ListView listView;
    public final ToolbarBinding appBarLayout;
    /**
     * Both TextView parameters are not stored. The parameters follow payment_list_fragment's ids
     * in alphabetical order (..., addNewPaymentLayout, ..., appBarLayout, listView).
     */
    public ListTotalsBinding(LinearLayout rootView, TextView textView, RelativeLayout dividerView, TextView root, ToolbarBinding appBar, ListView listView) {
        this.rootView = rootView;
        // dividerView, the third parameter, receives the view with id addNewPaymentLayout.
        this.addNewPaymentLayout = dividerView;
        this.appBarLayout = appBar;
        this.listView = listView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Binds payment_list_fragment; it holds neither text view. */
    public static ListTotalsBinding bind(View view) {
        // The toolbar binding is built from app_bar_layout before the constructor runs, so a
        // missing toolbar throws there. A missing list or layout passes null instead.
        return new ListTotalsBinding((LinearLayout) view, null, view.findViewById(R.id.addNewPaymentLayout), null,
                ToolbarBinding.bind(view.findViewById(R.id.app_bar_layout)), view.findViewById(R.id.listView));
    }
}
