/*
 * Renders one channel's row of programme cells in a horizontal EPG list. Each cell is as wide as
 * its span count times a fixed pixel width, and the first programme gets extra width plus a
 * thumbnail. Each bind stores the item for clicks, sizes the cell, loads the image and fills a
 * progress bar with the time elapsed since a baseline. While a cell is attached, a draw listener
 * slides its title right as the cell scrolls past the left edge. DiffUtil matches items by id and
 * compares contents by equality.
 */
package com.privoza.delta.epg.channels

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.common.DateProvider
import com.privoza.delta.dcgdelta.R
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

class ChannelsProgramAdapter(
        private val dateProvider: DateProvider,
        private val singleSpanPixelWidth: Int,
    private val clickListener: (EpgChannelsProgramItem) -> Unit
) :
    ListAdapter<EpgChannelsProgramItem, ChannelsProgramAdapter.ProgramViewHolder>(ProgramsDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramViewHolder =
        ProgramViewHolder.newInstance(parent, dateProvider, singleSpanPixelWidth, clickListener)

    override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) {
        val program = getItem(position)
        holder.bind(program)
    }

    class ProgramViewHolder(
            val view: View,
            val dateProvider: DateProvider,
            private val singleSpanPixelWidth: Int,
        val clickListener: (EpgChannelsProgramItem) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Stays null until the first bind, so a click before then invokes nothing.
         */
        private var program: EpgChannelsProgramItem? = null

        private val programTitle: TextView = view.findViewById(R.id.epg_channel_program_title)
        private val programImage: ImageView = view.findViewById(R.id.epg_channel_program_image)
        private val backgroundProgress: ProgressBar = view.findViewById(R.id.epg_channel_progress_bg)

        companion object {
            fun newInstance(parent: ViewGroup, dateProvider: DateProvider, singleSpanPixelWidth: Int, clickListener: (EpgChannelsProgramItem) -> Unit): ProgramViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater.inflate(R.layout.item_epg_channels_program, parent, false)
                return ProgramViewHolder(view, dateProvider, singleSpanPixelWidth, clickListener)
            }
        }

        init {
            // this exists to allow long program titles to roll out of view while scrolling over first-position program titles
            val drawListener = ViewTreeObserver.OnDrawListener {

                // When the thumbnail is shown, the title is pushed past it as well as past the
                // scrolled-off part of the cell.
                val marginLeft = if (programImage.visibility == View.VISIBLE) programImage.width.toFloat() else 0f

                if (programTitle.right < (view.right + marginLeft)) {
                    // With the cell scrolled to left = -150 and a visible 100 px image, this gives
                    // -(-150) - 100 = 50. With the image hidden it gives 150.
                    val positiveTranslation = -view.left.toFloat() - marginLeft

                    // A cell whose left edge is still on screen yields a negative value, and
                    // clamping it to 0 keeps the title from moving left.
                    programTitle.translationX = max(positiveTranslation, 0f)
                }
            }
            // Added on attach and removed on detach, so the window's observer keeps no discarded
            // holder.
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) = v.viewTreeObserver.addOnDrawListener(drawListener)

                override fun onViewDetachedFromWindow(v: View) = v.viewTreeObserver.removeOnDrawListener(drawListener)
            })

            itemView.setOnClickListener {
                program?.also { clickListener.invoke(it) }
            }
        }

        fun bind(program: EpgChannelsProgramItem) {
            this.program = program

            programTitle.text = program.displayTitle
            // Only the first programme is widened, by the image width, so the thumbnail does not
            // take space from its time span.
            val extraFirstProgramSize = if (program.isFirstProgram) view.context.resources.getDimensionPixelSize(R.dimen.epg_image_width) else 0

            // For example, a span of 3 with a 120 px unit gives 360 px, plus the image width when
            // the programme is the first.
            itemView.layoutParams.width = program.programSpanScalar * singleSpanPixelWidth + extraFirstProgramSize

            loadImage(program)
            setProgress(program)
        }

        private fun loadImage(program: EpgChannelsProgramItem) {
            // Non-first cells hide the image view and start no image request.
            if (!program.isFirstProgram) programImage.visibility = View.GONE
            else {
                PicassoProvider.with(view.context)
                    .run {
                        // A null or empty thumbnail loads the fallback art directly, and the error
                        // handler falls back to the same art if the load fails.
                        if (program.listingThumbnail.isNullOrEmpty()) load(R.drawable.keyart_fallback) else load(program.listingThumbnail)
                    }
                    .error(R.drawable.keyart_fallback)
                    .resizeDimen(R.dimen.epg_image_width, R.dimen.epg_item_height)
                    .centerCrop()
                    .into(programImage)
                programImage.visibility = View.VISIBLE
            }
        }

        private fun setProgress(program: EpgChannelsProgramItem) {
            // Progress is zeroed as well as hidden so a recycled holder shows no stale fill. A
            // program without an end time shows no bar either.
            if (!program.hasBegun() || program.endTime == null) {
                backgroundProgress.run {
                    progress = 0
                    visibility = View.GONE
                }
            } else {
                // Suppose it is 10:47 and the programme runs from 10:10 to 11:00. The baseline is
                // 10:30, so the total is 1800 s and the progress is 1020 s. If the programme had
                // started at 10:40, the baseline would be 10:40, giving 1200 s and 420 s.
                val epgStartingBaseline = getEpgStartingBaseline(program)
                val absoluteEndOfProgram =
                    getProgramEndTime(program)
                val totalProgramTimeInSeconds =
                    TimeUnit.MILLISECONDS.toSeconds(absoluteEndOfProgram - epgStartingBaseline).toInt()
                val progressTimeInSeconds =
                    TimeUnit.MILLISECONDS.toSeconds(getCurrentMinuteInMillis() - epgStartingBaseline).toInt()
                // Caps the bar at full once the current time passes the (possibly capped) end.
                val finalBackgroundWidth = min(progressTimeInSeconds, totalProgramTimeInSeconds)

                backgroundProgress.run {
                    max = totalProgramTimeInSeconds
                    progress = finalBackgroundWidth
                    visibility = View.VISIBLE
                }
            }
        }

        private fun getEpgStartingBaseline(program: EpgChannelsProgramItem): Long {
            val calendar = dateProvider.calendar.apply {
                set(Calendar.MILLISECOND, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MINUTE, if (get(Calendar.MINUTE) < 30) 0 else 30)
            }
            // The programme's start replaces the half-hour mark only when it is later than that
            // mark. A null start keeps the mark.
            return program.startTime?.takeIf { it.after(calendar.time) }?.time ?: calendar.timeInMillis
        }

        private fun getProgramEndTime(program: EpgChannelsProgramItem): Long {
            // A missing end time yields 0; setProgress shows no bar for such a program.
            val programEndTime = program.endTime ?: return 0
            // end times are capped 72 hours from now
            val cutoffCalendar = dateProvider.calendar.apply {
                // The 72-hour limit is counted from the time in the date provider's calendar.
                add(Calendar.HOUR, 72)
            }
            return if (programEndTime.after(cutoffCalendar.time)) cutoffCalendar.timeInMillis else programEndTime.time
        }

        /**
         * Truncating to the minute makes the progress advance in whole-minute steps.
         */
        private fun getCurrentMinuteInMillis(): Long {
            val calendar = dateProvider.calendar.apply {
                set(Calendar.MILLISECOND, 0)
                set(Calendar.SECOND, 0)
            }
            return calendar.timeInMillis
        }
    }

    class ProgramsDiffUtil : DiffUtil.ItemCallback<EpgChannelsProgramItem>() {
        /**
         * Identity is by id, so an item whose fields change but whose id stays the same is rebound
         * in place rather than removed and re-inserted.
         */
        override fun areItemsTheSame(oldItem: EpgChannelsProgramItem, newItem: EpgChannelsProgramItem): Boolean =
                oldItem.id == newItem.id

        /**
         * Relies on the item's equals. If it is a data class, any field change triggers a rebind.
         */
        override fun areContentsTheSame(oldItem: EpgChannelsProgramItem, newItem: EpgChannelsProgramItem): Boolean =
                oldItem == newItem
    }

}
