package app.addresslist.handlers

import android.content.DialogInterface

/**
 * The address list's kind (0) of the shared dialog listener `SwitchClickListener` (still pending):
 * the confirmation's yes passes true to the view state's result callback, the counterpart of
 * [DismissDenyListener].
 */
class AddressListSwitchClickListener(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        (target as DeliveryViewState.ResultCallback).onResult(true)
    }
}
