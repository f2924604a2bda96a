/*
 * Supplies a fixed row of 72 time-slot headers for the channel guide, one every intervalHours,
 * counted from a start date that callers set through provideStartDate. Each bind builds an item
 * from the slot's start time, the device time and whether the device time falls inside that slot.
 * The view holder sizes each cell from the slot length and the per-minute pixel width. In the slot
 * that holds the device time, it swaps the start label for a current-time label and arrow, placed
 * by minutes into the slot.
 */
package com.privoza.delta.epg.channels

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.common.DateProvider
import com.privoza.delta.dcgdelta.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.math.max
import kotlin.math.min

@Suppress("MagicNumber")
class ChannelsTimeAdapter(
    private val intervalHours: Float = 0.5f,
    private val dateProvider: DateProvider,
    private val singleSpanPixelWidth: Int
) : RecyclerView.Adapter<ChannelsTimeAdapter.TimeViewHolder>() {
    /**
     * A 12-hour clock with AM/PM, fixed to the US locale, so labels read the same on every device.
     */
    private val timeFormat: SimpleDateFormat = SimpleDateFormat("hh:mm aa", Locale.US)
    /**
     * Until provideStartDate is called, slots count from the moment the adapter was built.
     */
    private var startDate: Calendar = Calendar.getInstance()

    /**
     * Keeps the caller's Calendar object itself, so later changes to it shift every label on the
     * next bind; notifyDataSetChanged rebinds all 72 cells.
     */
    fun provideStartDate(startDate: Calendar) {
        this.startDate = startDate
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeViewHolder {
        return TimeViewHolder(
            view = LayoutInflater.from(parent.context).inflate(R.layout.item_epg_channels_time, parent, false),
            singleSpanPixelWidth = singleSpanPixelWidth,
            intervalHours = intervalHours
        )
    }

    override fun onBindViewHolder(holder: TimeViewHolder, position: Int) {
        holder.bind(buildEpgListingTimeItem(position))
    }

    private fun buildEpgListingTimeItem(position: Int) = EpgChannelsTimeItem(
        listingStartTimeDisplayString = getListingStartTime(position),
        currentTimeDisplayString = getCurrentTime(),
        shouldDisplayCurrentTime = shouldDisplayCurrentTime(position)
    )

    private fun getListingStartTime(position: Int): String = "| ${timeFormat.format(getDateTimeForPos(position).time)}"

    private fun getDateTimeForPos(position: Int): Calendar {
        // add() changes the Calendar it is called on, so without the clone each bind would move
        // startDate forward.
        val returnCal = startDate.clone() as Calendar
        // With 0.5 hours, position 3 lands 1.5 hours after the start; toInt drops any fractional
        // minute.
        returnCal.add(Calendar.MINUTE, (intervalHours * position * TimeConstants.MINUTE_IN_HOUR).toInt())
        return returnCal
    }

    private fun getCurrentTime(): String = timeFormat.format(dateProvider.now)

    /**
     * The current-time marker goes on a slot only when the device time is strictly after that
     * slot's start and before the next slot's start.
     */
    private fun shouldDisplayCurrentTime(position: Int): Boolean {
        // At the exact start of a slot, neither that slot nor the one before it passes the strict
        // test, so no cell shows the marker.
        val cal = getDateTimeForPos(position)
        val currentDeviceCal = dateProvider.calendar
        val futureDate = getDateTimeForPos(position + 1)
        return currentDeviceCal.after(cal) &&
                currentDeviceCal.before(futureDate)
    }

    /**
     * The count is fixed; with 0.5 hours, 72 slots cover 36 hours.
     */
    override fun getItemCount(): Int = 72

    inner class TimeViewHolder(
        view: View,
        singleSpanPixelWidth: Int,
        private val intervalHours: Float,
    ) : RecyclerView.ViewHolder(view) {
        private val listingStartTime = view.findViewById<TextView>(R.id.listing_start_time)
        private val currentTime = view.findViewById<TextView>(R.id.current_time)
        private val currentTimeArrow: ImageView = view.findViewById(R.id.current_time_arrow)
        /**
         * Treats singleSpanPixelWidth as the width of one minute.
         */
        private val hourPixelWidth = singleSpanPixelWidth * TimeConstants.MINUTE_IN_HOUR

        private fun getCurrentTimeXPos(x: Int): Float {
            // Centres the label on x, then clamps its left edge into the cell.
            return keepInBounds(x - (currentTime.width / 2))
        }

        private fun getCurrentTimeArrowXPos(x: Int): Float {
            return keepInBounds(x - (currentTimeArrow.width / 2))
        }

        private fun getXPos(): Int {
            // Minutes into the current slot, counted from the start date, scaled to the item width
            // over the slot's minutes. With 0.5 hours, 15 minutes into a slot and a 300px item,
            // x = 15 * 300 / 30 = 150.
            val slotMinutes = (intervalHours * TimeConstants.MINUTE_IN_HOUR).toLong()
            val minutesIntoSlot = TimeUnit.MILLISECONDS.toMinutes(dateProvider.calendar.timeInMillis - startDate.timeInMillis) % slotMinutes
            return (minutesIntoSlot * itemView.layoutParams.width / slotMinutes).toInt()
        }

        private fun keepInBounds(x: Int): Float {
            // Clamps to 0 through the cell width set in bind.
            return min(max(x, 0), itemView.layoutParams.width).toFloat()
        }

        fun bind(timeItem: EpgChannelsTimeItem) {
            // For a 30-minute slot at 10 px per minute and a scalar of 1, the cell is 300 px wide.
            val widthHolder = (timeItem.programSpanScalar * (intervalHours * hourPixelWidth)).toInt()
            // Must be set before getXPos and keepInBounds, which both read this width.
            itemView.layoutParams.width = widthHolder

            listingStartTime.text = timeItem.listingStartTimeDisplayString
            // The start label and the current-time marker never show together.
            listingStartTime.visibility = if (timeItem.shouldDisplayCurrentTime) View.GONE else View.VISIBLE

            currentTime.text = timeItem.currentTimeDisplayString
            currentTime.visibility = if (timeItem.shouldDisplayCurrentTime) View.VISIBLE else View.GONE

            currentTimeArrow.visibility = if (timeItem.shouldDisplayCurrentTime) View.VISIBLE else View.GONE

            if (timeItem.shouldDisplayCurrentTime) {
                val xPositionCurrentTime = getXPos()
                // On a first bind the label may not be measured yet, so its width counts as 0 and
                // it is not shifted to centre.
                currentTime.x = getCurrentTimeXPos(xPositionCurrentTime)
                currentTimeArrow.x = getCurrentTimeArrowXPos(xPositionCurrentTime)
            }
        }
    }
}
