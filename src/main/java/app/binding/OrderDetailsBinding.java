/*
 * Binds an order-later screen: a ConstraintLayout root with a nested app bar binding, date and
 * time RecyclerViews, a save button, a closed-message text, an order-later text and an hours panel
 * holding one TableLayout per weekday. bind looks up each stored view by id and passes null in the
 * eighteen slots the constructor drops. The constructor copies the fourteen kept views onto fields
 * named for their ids.
 */
package app.binding;

import android.view.View;

import alvotor.mobile.android.R;

import androidx.viewbinding.ViewBinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class OrderDetailsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView dateRecyclerView;
    public final Button saveButton;
    public final AppBarBinding appBarLayout;
    /**
     * The seven weekday tables come from parameters 6, 11, 18, 22, 25, 29 and 32, in alphabetical
     * id order: friday, monday, saturday, sunday, thursday, tuesday, wednesday.
     */
    public final TableLayout thursdayTable;
    public final TableLayout saturdayTable;
    public final TableLayout tuesdayTable;
    public final TableLayout sundayTable;
    public final TableLayout wednesdayTable;
    public final TextView closedMessageTextView;
    public final LinearLayout hoursTableLayout;
    public final TableLayout fridayTable;
    public final RecyclerView timeRecyclerView;
    public final TableLayout mondayTable;
    public final TextView orderLaterTextView;
    /**
     * Thirty-three parameters with many LinearLayout, TableLayout and TextView next to each other.
     * A swap between same-typed views compiles but fills the wrong field, so callers must keep
     * this order. Fourteen are stored. itemList is the 4th parameter and orderList the 27th. The
     * parameters follow the layout's ids in alphabetical order (appBarLayout,
     * closedMessageTextView, dateRecyclerView, ..., fridayTable, ..., wednesdayTable); each
     * stored view is kept under its id.
     */
    public OrderDetailsBinding(ConstraintLayout rootView, AppBarBinding appBar, TextView titleText, RecyclerView itemList, LinearLayout bottomLayout, TableLayout summaryTable, TextView subtotalText, LinearLayout discountRow, LinearLayout summaryRow, LinearLayout secondLayout, TableLayout discountTable, TextView discountLabel, ConstraintLayout checkoutLayout, ScrollView scrollView, TextView discountText, LinearLayout taxRow, LinearLayout shippingLayout, TableLayout taxTable, TextView shipping, Button checkoutButton, LinearLayout totalLayout, TableLayout shippingTable, TextView nextButton, LinearLayout summaryLayout, TableLayout totalTable, TextView titleTextDup, RecyclerView orderList, LinearLayout feeLayout, TableLayout feesTable, TextView addressText, LinearLayout rowLayout, TableLayout grandTotalTable, TextView labelText) {
        this.rootView = rootView;
        // The first RecyclerView parameter fills dateRecyclerView and the second fills
        // timeRecyclerView. Both are RecyclerView, so exchanging them compiles.
        this.dateRecyclerView = itemList;
        this.saveButton = checkoutButton;
        this.appBarLayout = appBar;
        this.thursdayTable = totalTable;
        this.saturdayTable = taxTable;
        this.tuesdayTable = feesTable;
        this.sundayTable = shippingTable;
        this.wednesdayTable = grandTotalTable;
        // closedMessageTextView takes titleText, the first TextView parameter.
        this.closedMessageTextView = titleText;
        // hoursTableLayout is a LinearLayout from the 9th parameter, unlike the TableLayout
        // weekday fields around it.
        this.hoursTableLayout = summaryRow;
        this.fridayTable = summaryTable;
        this.timeRecyclerView = orderList;
        this.mondayTable = discountTable;
        this.orderLaterTextView = discountText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Binds order_later_fragment; the views of the parameters not stored are null. */
    public static OrderDetailsBinding bind(View view) {
        // AppBarBinding.bind on app_bar_layout throws NullPointerException if that bar lacks its
        // toolbar, close button or inner layout. Any other missing id becomes null, and saveButton
        // must be an android.widget.Button.
        return new OrderDetailsBinding((ConstraintLayout) view, AppBarBinding.bind(view.findViewById(R.id.app_bar_layout)),
                view.findViewById(R.id.closedMessageTextView), view.findViewById(R.id.dateRecyclerView), null,
                view.findViewById(R.id.fridayTable), null, null, view.findViewById(R.id.hoursTableLayout), null,
                view.findViewById(R.id.mondayTable), null, null, null, view.findViewById(R.id.orderLaterTextView),
                null, null, view.findViewById(R.id.saturdayTable), null, view.findViewById(R.id.saveButton), null,
                view.findViewById(R.id.sundayTable), null, null, view.findViewById(R.id.thursdayTable), null,
                view.findViewById(R.id.timeRecyclerView), null, view.findViewById(R.id.tuesdayTable), null, null,
                view.findViewById(R.id.wednesdayTable), null);
    }
}
