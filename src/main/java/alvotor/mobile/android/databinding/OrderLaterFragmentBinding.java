package alvotor.mobile.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import alvotor.mobile.android.R;
import app.binding.ToolbarBinding;

/** View binding of {@code R.layout.order_later_fragment}. */
public final class OrderLaterFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ToolbarBinding appBarLayout;
    public final TextView closedMessageTextView;
    public final TextView orderLaterTextView;
    public final TableLayout hoursTableLayout;
    public final TableLayout mondayTable;
    public final TableLayout tuesdayTable;
    public final TableLayout wednesdayTable;
    public final TableLayout thursdayTable;
    public final TableLayout fridayTable;
    public final TableLayout saturdayTable;
    public final TableLayout sundayTable;
    public final RecyclerView dateRecyclerView;
    public final RecyclerView timeRecyclerView;
    public final Button saveButton;

    private OrderLaterFragmentBinding(LinearLayout root) {
        rootView = root;
        appBarLayout = ToolbarBinding.bind(root.findViewById(R.id.app_bar_layout));
        closedMessageTextView = root.findViewById(R.id.closedMessageTextView);
        orderLaterTextView = root.findViewById(R.id.orderLaterTextView);
        hoursTableLayout = root.findViewById(R.id.hoursTableLayout);
        mondayTable = root.findViewById(R.id.mondayTable);
        tuesdayTable = root.findViewById(R.id.tuesdayTable);
        wednesdayTable = root.findViewById(R.id.wednesdayTable);
        thursdayTable = root.findViewById(R.id.thursdayTable);
        fridayTable = root.findViewById(R.id.fridayTable);
        saturdayTable = root.findViewById(R.id.saturdayTable);
        sundayTable = root.findViewById(R.id.sundayTable);
        dateRecyclerView = root.findViewById(R.id.dateRecyclerView);
        timeRecyclerView = root.findViewById(R.id.timeRecyclerView);
        saveButton = root.findViewById(R.id.saveButton);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static OrderLaterFragmentBinding bind(View view) {
        return new OrderLaterFragmentBinding((LinearLayout) view);
    }
}
