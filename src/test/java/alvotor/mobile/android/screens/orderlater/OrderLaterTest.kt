/*
 * Covers scheduling an order for later through a screen with an 11-entry date list and a 96-entry
 * time list. That screen is reached when checkout is refused because the restaurant is closed,
 * from checkout's delivery-time row, or by tapping a closed restaurant. Rows are picked with
 * tapSlot, and each save sends a checktime request whose date and hour are read back from the
 * stub's request log. The time list runs in 15-minute steps, so position 48 is 12:00 PM, 52 is
 * 1:00 PM and 76 is 7:00 PM.
 */
package alvotor.mobile.android.screens.orderlater

import alvotor.mobile.android.OrderingAppTest
import alvotor.mobile.android.R
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class OrderLaterTest : OrderingAppTest() {

    /** Taps the row at [position] of a date or time list, and returns its text. */
    private fun tapSlot(list: RecyclerView, position: Int): String {
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        // The list is scrolled and then measured and laid out by hand, so that a view holder is
        // bound for the position; findViewHolderForAdapterPosition returns null for rows that are
        // not bound, which the !! would turn into a failure.
        list.measure(0, 0)
        list.layout(0, 0, 540, 4000)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        // Clicks the inner date_line_item when the row has one, otherwise the row itself.
        row.findViewById<View>(R.id.date_line_item).let { (it ?: row).performClick() }
        ShadowLooper.idleMainLooper()
        // The text is read after idling the looper, so it reflects the row as it stands after the
        // click.
        return row.findViewById<TextView>(R.id.date_text_view).text.toString()
    }

    @Test
    fun laterFromARefusedTimeChecksTheChosenSlotThenGoesOnToCheckout() {
        val activity = cartWithTwoPizzas()
        // Marking r1 closed makes checkout refuse the order; the finally block empties the set
        // even if an assertion fails, so the closure does not outlive this test.
        backend.closedRestaurants.add("r1")
        try {
            activity.findViewById<View>(R.id.checkoutButton).performClick()
            waitUntil { latestDialogText().isNotEmpty() }
            // Here the neutral button of the refusal dialog is the way into the later-time screen.
            answerDialog(DialogInterface.BUTTON_NEUTRAL)
            waitUntil { (activity.findViewById<RecyclerView>(R.id.dateRecyclerView)?.adapter?.itemCount ?: 0) == 11 }
            val dates = activity.findViewById<RecyclerView>(R.id.dateRecyclerView)
            val times = activity.findViewById<RecyclerView>(R.id.timeRecyclerView)
            // 96 slots cover a full day at four per hour.
            assertEquals(96, times.adapter!!.itemCount)

            // Midnight today has passed: the backend refuses it.
            assertEquals("Today", tapSlot(dates, 0))
            assertEquals("12:00 AM", tapSlot(times, 0))
            activity.findViewById<View>(R.id.saveButton).performClick()
            waitUntil { latestDialogText() == "The delivery time is too soon" }

            // Noon tomorrow is taken, and checkout shows it.
            val tomorrow = LocalDate.now().plusDays(1)
            // Position 1 is tomorrow, shown in the E MMM d pattern with US names.
            assertEquals(DateTimeFormatter.ofPattern("E MMM d", Locale.US).format(tomorrow), tapSlot(dates, 1))
            assertEquals("12:00 PM", tapSlot(times, 48))
            activity.findViewById<View>(R.id.saveButton).performClick()
            waitUntil { activity.findViewById<TextView>(R.id.etaValueLabel) != null }
            val check = backend.requests.last { it.mode == "checktime" }
            // checktime sends the date in basic ISO form (year, month and day with no separators)
            // and the hour in 24-hour form, so slot 48 gives 12.
            assertEquals(DateTimeFormatter.BASIC_ISO_DATE.format(tomorrow), check.params["date"])
            assertEquals("12", check.params["hour"])
            waitUntil { footer(activity, R.id.etaValueLabel).isNotEmpty() }
            // Checkout's row shows the chosen slot as MM/dd/yy followed by the time.
            assertEquals(DateTimeFormatter.ofPattern("MM/dd/yy", Locale.US).format(tomorrow) + " 12:00 PM", footer(activity, R.id.etaValueLabel))
        } finally {
            backend.closedRestaurants.clear()
        }
    }

    @Test
    fun checkoutsDeliveryTimeRowTakesALaterTimeBackToCheckout() {
        val activity = cartWithTwoPizzas()
        openCheckout(activity)
        activity.findViewById<View>(R.id.etaLayout).performClick()
        waitUntil { (activity.findViewById<RecyclerView>(R.id.dateRecyclerView)?.adapter?.itemCount ?: 0) == 11 }
        val tomorrow = LocalDate.now().plusDays(1)
        tapSlot(activity.findViewById(R.id.dateRecyclerView), 1)
        // Slot 52 is 13 hours in at four slots per hour, that is 1:00 PM.
        assertEquals("1:00 PM", tapSlot(activity.findViewById(R.id.timeRecyclerView), 52))
        activity.findViewById<View>(R.id.saveButton).performClick()
        // Checkout pads the hour as 01:00 PM, while the slot list shows 1:00 PM.
        val shown = DateTimeFormatter.ofPattern("MM/dd/yy", Locale.US).format(tomorrow) + " 01:00 PM"
        waitUntil { activity.findViewById<TextView>(R.id.etaValueLabel)?.text?.toString() == shown }
        assertEquals(shown, footer(activity, R.id.etaValueLabel))
        assertEquals("13", backend.requests.last { it.mode == "checktime" }.params["hour"])
        // Changing the time leaves the two-pizza total unchanged at $32.82.
        assertEquals("$32.82", footer(activity, R.id.checkoutButtonPriceLabel))
    }

    /** The opening periods shown in a day's table. */
    private fun hours(table: android.view.ViewGroup): List<String> = (0 until table.childCount).map { i ->
        val row = table.getChildAt(i)
        // A row with an empty open label holds its whole text in the close label, so it is
        // returned alone, as with Closed.
        val open = row.findViewById<TextView>(R.id.open_text_view).text
        val close = row.findViewById<TextView>(R.id.closed_text_view).text
        if (open.isEmpty()) close.toString() else "$open - $close"
    }

    @Test
    fun aClosedRestaurantShowsItsMessageAndHoursThenItsMenuForTheChosenTime() {
        val activity = signIn("ada@mail.example", "lovelace1")
        openZoneRestaurants(activity)
        val list = activity.findViewById<RecyclerView>(R.id.restaurantList)
        // Laying the list out by hand attaches its rows as children, so the restaurant can be
        // found by name among them.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.restaurantName).text.toString() == "Noodle Bar" }.performClick()
        waitUntil { (activity.findViewById<RecyclerView>(R.id.dateRecyclerView)?.adapter?.itemCount ?: 0) == 11 }
        // Tapping a closed restaurant opens the later-time screen with the restaurant's closed
        // message and its weekly hours.
        assertEquals("Opens at 5 PM", footer(activity, R.id.closedMessageTextView))
        assertEquals(listOf("5:00 PM - 10:00 PM"), hours(activity.findViewById(R.id.mondayTable)))
        // A day can hold more than one opening period, each in its own table row.
        assertEquals(listOf("11:30 AM - 2:00 PM", "5:00 PM - 11:00 PM"), hours(activity.findViewById(R.id.fridayTable)))
        assertEquals(listOf("12:00 PM - 11:00 PM"), hours(activity.findViewById(R.id.saturdayTable)))
        assertEquals(listOf("Closed"), hours(activity.findViewById(R.id.sundayTable)))
        tapSlot(activity.findViewById(R.id.dateRecyclerView), 1)
        // Slot 76 is 19 hours in at four per hour, 7:00 PM, within that evening's hours, so the
        // checktime hour is 19.
        tapSlot(activity.findViewById(R.id.timeRecyclerView), 76)
        activity.findViewById<View>(R.id.saveButton).performClick()
        // A save for an open time leads on to the menu request for r2.
        waitUntil { backend.requests.any { it.path == "/menu/" && it.params["restId"] == "r2" } }
        assertEquals("19", backend.requests.last { it.mode == "checktime" }.params["hour"])
    }
}
