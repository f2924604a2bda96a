/*
 * Draws the time ruler above the guide as a fixed run of 72 slots, each labelled with its start
 * time, while the slot holding the current time shows a clock label and an arrow instead. No items
 * are stored: each bind builds an EpgChannelsTimeItem from startDate, the slot offset and the
 * Clock2 time. setStartDate replaces the origin and rebinds every slot.
 */
package app.epg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.epg.items.Clock2
import app.resources15.LayoutIds
import app.resources15.ViewIds
import app.ui.instrumentation.ViewInstrumentation
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class TimeAdapter(

    private val slotWidth: Float,

    private val dateProvider: Clock2,

    private val padding: Int

) : RecyclerView.Adapter<TimeAdapter.TimeViewHolder>() {

    /**
     * The count is fixed and does not depend on startDate.
     */
    override fun getItemCount(): Int = 72

    private fun createTimeItem(position: Int): EpgChannelsTimeItem = EpgChannelsTimeItem(
        listingStartTimeDisplayString = formatLabel(position),
        currentTimeDisplayString = formatNow(),
        shouldDisplayCurrentTime = isCurrentSlot(position)
    )

    override fun onBindViewHolder(viewHolder: TimeViewHolder, position: Int) {
        val createTimeItem = createTimeItem(position)
        viewHolder.bindTime(createTimeItem)
    }

    /**
     * padding is passed as the holder's slotMinutes and slotWidth as its pxPerMinute.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): TimeViewHolder =
        TimeViewHolder(LayoutInflater.from(viewGroup.context).inflate(LayoutIds.item_epg_channels_time, viewGroup, false), padding, slotWidth)

    /**
     * Replaced by reference in setStartDate; getCal clones it before adding minutes, so building
     * labels never moves the origin.
     */
    private var startDate = Calendar.getInstance()

    /**
     * hh with aa gives a 12-hour clock with an AM/PM marker, and Locale.US fixes the marker's text
     * whatever the device locale; e.g. 22:30 formats as 10:30 PM.
     */
    private val timeFormat = SimpleDateFormat("hh:mm aa", Locale.US)

    /**
     * Inner so it can read the adapter's dateProvider.
     */
    inner class TimeViewHolder(

        itemView: View,

        slotMinutes: Int,

        private val pxPerMinute: Float

    ) : RecyclerView.ViewHolder(itemView) {

        private val startTimeView = itemView.findViewById<TextView>(ViewIds.listing_start_time)

        private val currentTimeView = itemView.findViewById<TextView>(ViewIds.current_time)

        private val arrowView = itemView.findViewById<ImageView>(ViewIds.current_time_arrow)

        private val secondsPerSlot = 60 * slotMinutes

        // Subtracting half the view's width centres it on the point; e.g. a 20 px arrow at an 85
        // px offset sits at x 75.
        private fun arrowOffset(value: Int) = clampToWidth(value - arrowView.width / 2)

        private fun currentTimeOffset(value: Int) = clampToWidth(value - currentTimeView.width / 2)

        // Each call reads the minute from the provider again.
        private fun getNearestHalfHour(): Int = if (dateProvider.calendar.get(Calendar.MINUTE) < 30) 0 else 30

        // Horizontal position of the current time within the half-hour item
        private fun getCurrentOffset(): Int {
            val minuteFromHalfHour = dateProvider.calendar.get(Calendar.MINUTE) - getNearestHalfHour()
            val maxWidth = itemView.layoutParams.width
            // Example: at 10:47 the half hour is 30, so 17 minutes have passed, and with a 300 px
            // item the offset is 17 * 300 / 60 = 85 px; integer division truncates.
            return minuteFromHalfHour * maxWidth / 60
        }

        // Keeps a position between 0 and the item's width before it is used as an x coordinate.
        private fun clampToWidth(value: Int) = Math.min(Math.max(value, 0), itemView.layoutParams.width).toFloat()

        fun bindTime(time: EpgChannelsTimeItem) {
            // Width is the item's span scalar times pxPerMinute times the seconds in a slot, and
            // it is set before the offsets below, which read it back from layoutParams.
            val timeItemSpan = time.programSpanScalar * (pxPerMinute * this.secondsPerSlot)
            itemView.layoutParams.width = timeItemSpan.toInt()

            ViewInstrumentation.setTextCharSequence(startTimeView, time.listingStartTimeDisplayString)
            // In the current slot the start label gives way to the clock label and arrow; other
            // slots show only the start label.
            startTimeView.visibility = if (time.shouldDisplayCurrentTime) View.GONE else View.VISIBLE

            ViewInstrumentation.setTextCharSequence(currentTimeView, time.currentTimeDisplayString)
            currentTimeView.visibility = if (time.shouldDisplayCurrentTime) View.VISIBLE else View.GONE

            arrowView.visibility = if (time.shouldDisplayCurrentTime) View.VISIBLE else View.GONE

            if (time.shouldDisplayCurrentTime) {
                val currentOffset = getCurrentOffset()
                currentTimeView.x = currentTimeOffset(currentOffset)
                arrowView.x = arrowOffset(currentOffset)
            }
        }

    }

    fun setStartDate(calendar: Calendar) {
        startDate = calendar
        // Every label and the current-slot check derive from startDate, so all slots are rebound.
        notifyDataSetChanged()
    }

    private fun formatNow() = timeFormat.format(dateProvider.date)

    /**
     * Adds slotWidth * position * 60 minutes, truncated to Int; e.g. with slotWidth 0.5, position
     * 3 lands 90 minutes after startDate.
     */
    private fun getCal(position: Int) = (startDate.clone() as Calendar)
        .apply { add(Calendar.MINUTE, (slotWidth * position * 60).toInt()) }

    private fun formatLabel(position: Int) = timeFormat.format(getCal(position).time).let { "| $it" }

    private fun isCurrentSlot(position: Int) = getCal(position).let { slotStartTime ->
        val now = dateProvider.calendar
        // The window runs from the slot start to the next slot start, so this checks whether
        // now falls within the slot.
        val nextSlotTime = getCal(position + 1)
        // Both bounds are strict, so at exactly a slot's start time no slot is marked current.
        now.after(slotStartTime) && now.before(nextSlotTime)
    }

}
