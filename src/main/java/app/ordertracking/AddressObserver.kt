/*
 * LiveData observer that writes each emitted address string into the order tracking fragment's
 * address text view.
 */
package app.ordertracking

import androidx.lifecycle.Observer
import alvotor.mobile.android.screens.ordertracking.OrderTrackingFragment

internal class AddressObserver(val fragment: OrderTrackingFragment) : Observer<String> {
    override fun onChanged(address: String) {
        fragment.binding.addressView.address.text = address
    }
}
