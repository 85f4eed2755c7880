/*
 * Binds a list of schedule entries, dates or times, into date_item cards in a RecyclerView. Each
 * card shows a checkbox when its entry is selected, and taps are reported by position through
 * onItemClick. Dates render as abbreviated weekday, month and day, except position 0, which always
 * reads "Today"; times render as hour, minutes and AM or PM, such as "9:05 AM".
 */
package app.schedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import java.time.format.DateTimeFormatter
import java.util.Locale
import alvotor.mobile.android.R

class DateAdapter(private val dateItems: List<ScheduleItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("h:mm a", Locale.US)
    private val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("E MMM d", Locale.US)
    /**
     * Defaults to a no-op. The adapter never changes an entry's selected flag itself, so the owner
     * must update the items and rebind for the checkboxes to reflect the choice.
     */
    var onItemClick: ((Int) -> Unit) = { }

    override fun getItemCount(): Int = dateItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates DateViewHolder.
        val itemHolder = holder as DateViewHolder
        val card = itemHolder.card
        // Both child views are required in the date_item layout
        val checkboxImageView = card.findViewById<ImageView>(R.id.checkbox_image_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + card.resources.getResourceName(R.id.checkbox_image_view)
            )
        val dateTextView = card.findViewById<TextView>(R.id.date_text_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + card.resources.getResourceName(R.id.date_text_view)
            )
        val dateItem = dateItems[position]

        when (dateItem) {
            is ScheduleItem.DateItem -> {
                dateTextView.text = dateFormatter.format(dateItem.localDate)
                // Replaces the formatted text for the first position whatever its localDate is.
                if(position == 0) {
                    dateTextView.text = "Today"
                }
                if(dateItem.selected) {
                    checkboxImageView.visibility = View.VISIBLE
                } else {
                    checkboxImageView.visibility = View.GONE
                }
            }
            is ScheduleItem.TimeItem -> {
                dateTextView.text = timeFormatter.format(dateItem.localTime)
                if(dateItem.selected) {
                    checkboxImageView.visibility = View.VISIBLE
                } else {
                    checkboxImageView.visibility = View.GONE
                }
            }
        }
        // The tapped card's checkbox appears at once, but other cards keep theirs until rebound.
        // The lambda captures position as it was at bind time.
        card.setOnClickListener {
            checkboxImageView.visibility = View.VISIBLE
            onItemClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.date_item, parent, false)
        return DateViewHolder(itemView)
    }

    /**
     * The card is looked up once per holder, while its child views are looked up again on every
     * bind.
     */
    class DateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val card: CardView = itemView.findViewById(R.id.date_line_item)
    }
}
