/*
 * Holds the address layout's root and its address, label and delivery-instruction text views
 * exactly as the constructor receives them. It looks nothing up itself, so whoever constructs it
 * supplies all four views, and getRoot returns the stored root.
 */
package alvotor.mobile.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of {@code R.layout.address_view}.
 */
public final class AddressViewBinding implements ViewBinding {
    public final View rootView;
    public final TextView address;
    public final TextView addressLabel;
    public final TextView deliveryInstructions;

    public AddressViewBinding(View rootView, TextView address, TextView addressLabel, TextView deliveryInstructions) {
        this.rootView = rootView;
        this.address = address;
        this.addressLabel = addressLabel;
        this.deliveryInstructions = deliveryInstructions;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
