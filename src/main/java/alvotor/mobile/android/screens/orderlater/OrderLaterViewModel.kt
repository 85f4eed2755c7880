package alvotor.mobile.android.screens.orderlater

import app.ui.BaseViewModel
import app.callbacks.CartRepository
import java.text.SimpleDateFormat
import java.util.Locale

class OrderLaterViewModel(
    val cartRepository: CartRepository) : BaseViewModel() {
    var pendingHour: Int = 0
    var pendingMinute: Int = 0

    private val timeParser = SimpleDateFormat("HH:mm:ss", Locale.US)
    private val displayFormat = SimpleDateFormat("h:mm aa", Locale.US)

    fun formatTime(time: String?): String? {
        // Returns null when time is null or parse yields null. Text that doesn't fit "HH:mm:ss"
        // throws ParseException. Example: "09:30:00" becomes "9:30 AM".
        return displayFormat.format(timeParser.parse(time ?: return null) ?: return null)
    }
}
