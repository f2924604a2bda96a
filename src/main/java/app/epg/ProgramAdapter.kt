/*
 * Lays out a channel's programs as a horizontal strip of boxes whose widths follow their duration,
 * each with a title, optional key art and a progress bar for a started program. ProgramAdapter
 * passes its clock, pixels-per-minute scale and click lambda into every ProgramViewHolder;
 * bindProgram sizes the box, then bindImage and bindProgress fill it. Progress math reads the
 * Clock2 calendar, starts the bar at now rounded down to the half hour and caps the end 72 hours
 * ahead. A draw listener, registered only while the row is attached, shifts the title as the row
 * scrolls past the left edge.
 */
package app.epg

import android.graphics.drawable.Drawable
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
import app.epg.items.Clock2
import app.resources15.DimenIds
import app.resources15.DrawableRes
import app.resources15.LayoutIds
import app.resources15.ViewIds
import app.ui.instrumentation.ViewInstrumentation
import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest
import coil.size.Scale
import coil.target.Target
import com.privoza.delta.commonuilib.imageutil.ResizeTransformation
import java.util.concurrent.TimeUnit

class ProgramAdapter(

    private val dateProvider: Clock2,

    private val pixelsPerMinute: Int,

    private val onItemClick: (EpgChannelsProgramItem) -> Unit

) : ListAdapter<EpgChannelsProgramItem, ProgramAdapter.ProgramViewHolder>(ProgramAdapter.ProgramDiffCallback()) {

    override fun onBindViewHolder(viewHolder: ProgramViewHolder, position: Int) {
        val epgChannelsProgramItem = getItem(position)
        viewHolder.bindProgram(epgChannelsProgramItem)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ProgramViewHolder =
        ProgramViewHolder.Factory.create(viewGroup, dateProvider, pixelsPerMinute, onItemClick)

    class ProgramViewHolder(

        private val root: View,

        private val dateProvider: Clock2,

        private val pixelsPerMinute: Int,

        private val onClick: (EpgChannelsProgramItem) -> Unit

    ) : RecyclerView.ViewHolder(root) {

        private val titleView = root.findViewById<TextView>(ViewIds.epg_channel_program_title)

        private val imageView = root.findViewById<ImageView>(ViewIds.epg_channel_program_image)

        private val progressBar = root.findViewById<ProgressBar>(ViewIds.epg_channel_progress_bg)

        // Holds the item from the latest bind so the click listener set once in init reports the
        // current item; it is null until the first bind.
        private var program: EpgChannelsProgramItem? = null

        private var imageDisposable: Disposable? = null

        // Kept as a field so the very same instance can be removed on detach; a fresh lambda at
        // removal time would not match the registered one.
        private val drawListener = ViewTreeObserver.OnDrawListener { this.clampTitleTranslation() }

        // Shifts the title so it stays visible while the item is scrolled past the left edge
        private fun clampTitleTranslation() {
            // The width of a visible image is included both in the test and in the shift.
            val titleViewOffsetX = if (imageView.getVisibility() == View.VISIBLE) imageView.width.toFloat() else 0f
            if (titleView.right < root.right + titleViewOffsetX) {
                // Example: with the row's left at -200 px and a 120 px image showing, minX is 80
                // and the title moves 80 px right; with left at 50 px minX is -170 and max keeps
                // the translation at 0, so it never shifts left. When the test fails the earlier
                // translation is left as it was.
                val minX: Float = -root.left.toFloat() - titleViewOffsetX
                titleView.translationX = Math.max(minX, 0f)
            }
        }

        private fun onItemClicked(view: View) {
            ViewInstrumentation.onViewClick(view)
            // let skips the callback when no item has been bound yet.
            program?.let(onClick::invoke)
        }

        fun bindProgram(program: EpgChannelsProgramItem) {
            this.program = program
            ViewInstrumentation.setTextCharSequence(titleView, program.displayName)

            val imageWidth = if (program.isFirstProgram) {
                root.context.resources.getDimensionPixelSize(DimenIds.epg_image_width)
            } else {
                0
            }
            // Width is duration times scale, plus room for the image on the first program only;
            // e.g. a span of 30 at 10 px per minute gives 300 px, or 300 plus epg_image_width for
            // the first program.
            itemView.layoutParams.width = program.programSpanScalar * pixelsPerMinute + imageWidth

            bindImage(program)
            bindProgress(program)
        }

        private fun bindProgress(program: EpgChannelsProgramItem) {
            // A program that has not started, or has no end time, shows no bar, and its progress is
            // reset so a recycled holder shows nothing from a previous bind.
            if (!program.isStarted || program.endTime == null) {
                progressBar.progress = 0
                progressBar.visibility = View.GONE
                return
            }
            // Example: for a 10:00 to 11:00 program at 10:47:12, the start rounds to 10:30, the
            // end stays 11:00, total is 1800 s, now truncated to 10:47:00 gives 1020 s, and the
            // bar shows 1020 of 1800; min keeps the bar from passing full once now is past the
            // end.
            val startMillis = getStartMillis(program)
            // ProgressBar takes Int values, so the span is converted to whole seconds; even the
            // 72-hour cap is 259200 s, well within Int.
            val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(getEndMillis(program) - startMillis).toInt()
            val progressSeconds =
                Math.min(TimeUnit.MILLISECONDS.toSeconds(getRoundedNowMillis() - startMillis).toInt(), totalSeconds)
            progressBar.setMax(totalSeconds)
            progressBar.progress = progressSeconds
            progressBar.visibility = View.VISIBLE
        }

        // End time, capped at 72 hours from now
        private fun getEndMillis(program: EpgChannelsProgramItem): Long {
            val endTimeDate = program.endTime
            if (endTimeDate != null) {
                val calendar = dateProvider.calendar
                // Field 10 is Calendar.HOUR, so this moves the calendar 72 hours ahead, and an end
                // time past that point is replaced by it.
                calendar.add(10, 72)
                return if (endTimeDate.after(calendar.time)) calendar.timeInMillis else endTimeDate.time
            }
            // With no end time the end is 0; bindProgress shows no bar for such a program.
            return 0
        }

        // Now rounded down to the half hour, unless the program starts later
        private fun getStartMillis(program: EpgChannelsProgramItem): Long {
            val calendar = dateProvider.calendar
            // Fields 14 and 13 (Calendar.MILLISECOND and SECOND) are cleared and field 12 (MINUTE)
            // set to 0 or 30, so 10:47:12.345 becomes 10:30:00.000; a start time after that point
            // is used instead, so a program starting at 10:40 measures from 10:40.
            calendar[14] = 0
            calendar[13] = 0
            val startTimeDate = program.startTime
            calendar[12] = if (calendar[12] < 30) 0 else 30
            // A null startTime makes ?.after yield null, which is not true, so the rounded now is
            // returned.
            return if (startTimeDate?.after(calendar.time) == true) {
                startTimeDate.time
            } else {
                calendar.timeInMillis
            }
        }

        // Truncates now to the whole minute, so progress counts whole minutes.
        private fun getRoundedNowMillis(): Long {
            val calendar = dateProvider.calendar
            calendar[14] = 0
            calendar[13] = 0
            return calendar.timeInMillis
        }

        private fun bindImage(program: EpgChannelsProgramItem) {
            // The previous request is cancelled first, also for rows that are not the first
            // program, so a late result cannot set key art on a row that now hides its image.
            imageDisposable?.dispose()
            if (!program.isFirstProgram) {
                imageView.visibility = View.GONE
                return
            }
            // The fallback is set before loading so a recycled row never shows the previous
            // program's art meanwhile, and it stays when the thumbnail is null or empty.
            imageView.setImageResource(DrawableRes.keyart_fallback)
            if (!program.listingThumbnail.isNullOrEmpty()) {
                // These dimensions size the ResizeTransformation, and Scale.FILL makes the image
                // fill that box.
                val imageWidth = root.context.resources.getDimensionPixelSize(DimenIds.epg_image_width)
                val imageHeight = root.context.resources.getDimensionPixelSize(DimenIds.epg_item_height)
                val imageLoaderFactory = Coil.imageLoader(root.context)
                val imageRequest = ImageRequest.Builder(root.context)
                    .data(program.listingThumbnail)
                    .target(object : Target {

                        override fun onSuccess(result: Drawable) {
                            imageView.setImageDrawable(result)
                        }

                        override fun onError(error: Drawable?) {
                            imageView.setImageResource(DrawableRes.keyart_fallback)
                        }

                    }).transformations(ResizeTransformation(imageWidth, imageHeight)).scale(Scale.FILL)
                    .build()
                imageDisposable = imageLoaderFactory.enqueue(imageRequest)
            }
            imageView.visibility = View.VISIBLE
        }

        companion object Factory {

            fun create(

                parent: ViewGroup,

                dateProvider: Clock2,

                pixelsPerMinute: Int,

                clickListener: (EpgChannelsProgramItem) -> Unit

            ): ProgramViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(LayoutIds.item_epg_channels_program, parent, false)
                return ProgramViewHolder(view, dateProvider, pixelsPerMinute, clickListener)
            }

        }

        // The draw listener belongs to the window's ViewTreeObserver, so it is added on attach and
        // removed on detach, leaving a detached row with no listener on an observer it has left.
        init {
            root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    v.viewTreeObserver.addOnDrawListener(drawListener)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    v.viewTreeObserver.removeOnDrawListener(drawListener)
                }
            })
            // Set once for the holder's lifetime; onItemClicked finds the current item through
            // program.
            itemView.setOnClickListener { view ->
                onItemClicked(view)
            }
        }

    }

    class ProgramDiffCallback : DiffUtil.ItemCallback<EpgChannelsProgramItem>() {

        override fun areContentsTheSame(oldItem: EpgChannelsProgramItem, newItem: EpgChannelsProgramItem): Boolean = oldItem == newItem

        /**
         * Identity is programId alone; contents use equals, so any other change rebinds the same
         * row in place.
         */
        override fun areItemsTheSame(oldItem: EpgChannelsProgramItem, newItem: EpgChannelsProgramItem): Boolean = oldItem.programId == newItem.programId

    }

}
