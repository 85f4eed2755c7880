package app.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds the order details screen: two lists, seven totals tables and the checkout button.
 */
public final class OrderDetailsBinding implements r1.a_2 {
    public final RecyclerView itemList;
    public final Button checkoutButton;
    public final AppBarBinding appBar;
    public final TableLayout totalTable;
    public final TableLayout taxTable;
    public final TableLayout feesTable;
    public final TableLayout shippingTable;
    public final TableLayout grandTotalTable;
    public final TextView titleText;
    public final LinearLayout summaryRow;
    public final TableLayout summaryTable;
    public final RecyclerView orderList;
    public final TableLayout discountTable;
    public final TextView discountText;
    /**
     * Thirty-three parameters with many LinearLayout, TableLayout and TextView next to each other.
     * A swap between same-typed views compiles but fills the wrong field, so callers must keep
     * this order. Fourteen are stored. itemList is the 4th parameter and orderList the 27th.
     */
    public OrderDetailsBinding(ConstraintLayout rootView, AppBarBinding appBar, TextView titleText, RecyclerView itemList, LinearLayout bottomLayout, TableLayout summaryTable, TextView subtotalText, LinearLayout discountRow, LinearLayout summaryRow, LinearLayout secondLayout, TableLayout discountTable, TextView discountLabel, ConstraintLayout checkoutLayout, ScrollView scrollView, TextView discountText, LinearLayout taxRow, LinearLayout shippingLayout, TableLayout taxTable, TextView shipping, Button checkoutButton, LinearLayout totalLayout, TableLayout shippingTable, TextView nextButton, LinearLayout summaryLayout, TableLayout totalTable, TextView titleTextDup, RecyclerView orderList, LinearLayout feeLayout, TableLayout feesTable, TextView addressText, LinearLayout rowLayout, TableLayout grandTotalTable, TextView labelText) {
        this.itemList = itemList;
        this.checkoutButton = checkoutButton;
        this.appBar = appBar;
        this.totalTable = totalTable;
        this.taxTable = taxTable;
        this.feesTable = feesTable;
        this.shippingTable = shippingTable;
        this.grandTotalTable = grandTotalTable;
        this.titleText = titleText;
        this.summaryRow = summaryRow;
        this.summaryTable = summaryTable;
        this.orderList = orderList;
        this.discountTable = discountTable;
        this.discountText = discountText;
    }
}
