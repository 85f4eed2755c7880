package alvotor.mobile.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;

import alvotor.mobile.android.R;
import app.binding.ToolbarBinding;

/** View binding of {@code R.layout.payment_list_fragment}. */
public final class PaymentListFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ToolbarBinding appBarLayout;
    public final View addNewPaymentLayout;
    public final ListView listView;

    private PaymentListFragmentBinding(LinearLayout root) {
        rootView = root;
        appBarLayout = ToolbarBinding.bind(root.findViewById(R.id.app_bar_layout));
        addNewPaymentLayout = root.findViewById(R.id.addNewPaymentLayout);
        listView = root.findViewById(R.id.listView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PaymentListFragmentBinding bind(View view) {
        return new PaymentListFragmentBinding((LinearLayout) view);
    }
}
