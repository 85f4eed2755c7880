/*
 * Lets the user pick a date and a quarter-hour time slot for a later order, and shows the
 * restaurant's weekly opening hours when one comes in the navigation arguments. Two lazily built
 * lists feed two RecyclerViews through DateAdapter, while the view model holds each list's
 * selected index: pendingMinute for dates and pendingHour for times. Building the time list sets
 * the first pendingHour, so that build has to happen before the time list is scrolled. Click
 * handlers move the single selected flag and refresh only the two rows involved.
 */
package alvotor.mobile.android.screens.orderlater

import android.os.Bundle
import android.view.View
import android.widget.TableLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.schedule.DateAdapter
import app.schedule.HoursView
import app.schedule.OrderLaterFragmentArgs
import app.schedule.ScheduleBaseFragment
import app.schedule.ScheduleItem
import alvotor.mobile.android.utils.viewBinding
import app.ui.listeners.ClickDispatcher
import java.time.LocalDate
import java.time.LocalTime
import alvotor.mobile.android.R
import app.binding.OrderDetailsBinding as OrderLaterFragmentBinding
import alvotor.mobile.android.screens.restaurantlist.model.OpenHours

class OrderLaterFragment : ScheduleBaseFragment(R.layout.order_later_fragment) {

    val binding by viewBinding(OrderLaterFragmentBinding::bind)
    /**
     * Both layout managers are assigned in onViewCreated, and reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dateLinearLayoutManager: LinearLayoutManager
    lateinit var timeLinearLayoutManager: LinearLayoutManager
    val navArgs by navArgs<OrderLaterFragmentArgs>()

    val viewModel by viewModels<OrderLaterViewModel>()

    /** List of [ScheduleItem.DateItem] to show for dates */
    val dateItems by lazy {
        // Builds eleven entries: index 0 is today and starts selected, and indices 1 to 10 are the
        // next ten days.
        val baseDate = LocalDate.now()
        return@lazy mutableListOf<ScheduleItem.DateItem>().apply {
            add(ScheduleItem.DateItem(true, LocalDate.now()))
            repeat(10) { day ->
                val date = baseDate.plusDays(day.toLong() + 1)
                add(ScheduleItem.DateItem(false, date))
            }
        }
    }
    /** List of [ScheduleItem] to show for time */
    val timeItems by lazy {
        val vm = viewModel
        return@lazy mutableListOf<ScheduleItem.TimeItem>().apply {
            // Yields 96 slots. 00:00 is added first, then 00:15 through 23:45, because the loop
            // adds 15 minutes before each add and stops once it reaches 23:45.
            var itrTime = LocalTime.of(0, 0)
            val endTime = LocalTime.of(23, 45)
            val currentTime = LocalTime.now()
            add(ScheduleItem.TimeItem(false, LocalTime.MIN))

            while (itrTime < endTime) {
                itrTime = itrTime.plusMinutes(15)

                // Preselect the slot that lies between one hour and 75 minutes from now
                if (itrTime > LocalTime.now().plusHours(1) && (itrTime < currentTime.plusMinutes(75))) {
                    add(ScheduleItem.TimeItem(true, itrTime))
                    // size - 1 is the index of the item just added.
                    vm.pendingHour = size - 1
                } else {
                    add(ScheduleItem.TimeItem(false, itrTime))
                }
            }
        }
    }

    var isSelectionPending = false

    /**
     * Appends rows to the given table and never clears it. Null or empty hours give one row that
     * shows the closed text with its separator hidden. Otherwise each OpenHours entry gets its own
     * row, and the closed text stands in for any time that formatTime returns as null.
     */
    fun showMonday(
        timings: List<OpenHours>?,
        mondayTable: TableLayout
    ) {
        val vm = viewModel
        if (timings.isNullOrEmpty()) {
            val mondayView = HoursView(requireContext(), null)
            mondayView.closedTime = getString(R.string.restaurant_closed)
            mondayTable.addView(mondayView)
            mondayView.separatorVisible = false

        } else {
            timings.forEach { restaurantDiscount: OpenHours ->
                val mondayView = HoursView(requireContext(), null)
                mondayView.openTime =
                    vm.formatTime(restaurantDiscount.openTime) ?: getString(R.string.restaurant_closed)
                mondayView.closedTime =
                    vm.formatTime(restaurantDiscount.closeTime) ?: getString(R.string.restaurant_closed)
                mondayTable.addView(mondayView)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val restaurant = navArgs.restaurant

        if (restaurant != null) {
            setupAppBar(binding.appBarLayout, restaurant.name)
            // Uses blockedMessage first, then closedMessage, then the literal "Closed".
            binding.closedMessageTextView.text = restaurant.blockedMessage ?: restaurant.closedMessage ?: "Closed"
            binding.closedMessageTextView.visibility = View.VISIBLE

            val timings = restaurant.hours

            // Each weekday's hours go into their own table through the same helper.
            showMonday(timings.monday, binding.mondayTable)
            showMonday(timings.tuesday, binding.tuesdayTable)
            showMonday(timings.wednesday, binding.wednesdayTable)

            showMonday(timings.thursday, binding.thursdayTable)
            showMonday(timings.friday, binding.fridayTable)

            showMonday(timings.saturday, binding.saturdayTable)
            showMonday(timings.sunday, binding.sundayTable)

        } else {
            // With no restaurant there are no hours to show, so the hours table and its heading
            // are hidden.
            setupAppBar(binding.appBarLayout, "Order For Later")
            binding.orderLaterTextView.visibility = View.GONE
            binding.hoursTableLayout.visibility = View.GONE
        }

        val dateAdapter = DateAdapter(dateItems)
        // Passing timeItems here forces its lazy build, which sets viewModel.pendingHour before
        // the scroll below reads it.
        val timeAdapter = DateAdapter(timeItems)
        dateLinearLayoutManager = LinearLayoutManager(requireContext())
        timeLinearLayoutManager = LinearLayoutManager(requireContext())
        binding.dateRecyclerView.apply {
            layoutManager = dateLinearLayoutManager
            adapter = dateAdapter
        }

        binding.timeRecyclerView.apply {
            layoutManager = timeLinearLayoutManager
            adapter = timeAdapter
        }

        // Brings the preselected slot to the top of the time list.
        timeLinearLayoutManager.scrollToPositionWithOffset(viewModel.pendingHour, 0)

        // viewModel.pendingMinute holds the selected date index and must be a valid index into
        // dateItems. The old row is cleared and the tapped one is set before both positions are
        // refreshed, so exactly one date stays marked, and tapping the current row leaves it
        // selected.
        dateAdapter.onItemClick = { index ->
            dateItems[viewModel.pendingMinute].selected = false
            dateItems[index].selected = true
            dateAdapter.notifyItemChanged(viewModel.pendingMinute)
            viewModel.pendingMinute = index
            dateAdapter.notifyItemChanged(index)
        }
        // Works the same way for time slots, tracked by viewModel.pendingHour.
        timeAdapter.onItemClick = { index ->
            timeItems[viewModel.pendingHour].selected = false
            timeItems[index].selected = true
            timeAdapter.notifyItemChanged(viewModel.pendingHour)
            viewModel.pendingHour = index
            timeAdapter.notifyItemChanged(index)
        }

        // The chosen date and time are checked with the backend, which keeps them on the cart.
        binding.saveButton.setOnClickListener(ClickDispatcher(this, 10))
    }
}
