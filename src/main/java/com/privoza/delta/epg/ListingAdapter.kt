/*
 * Shows EPG listings in a RecyclerView. Listings without an item get an empty-slot layout; the
 * rest get a title, metadata and badge layout. New lists arrive through updateItems, which queues
 * them and applies the head at once: a DiffUtil pass against the current items, replacement of the
 * backing list, then dispatch of the computed changes. Those change notifications reach
 * QueueReprocessingTrigger, which schedules another drain of the queue 500 ms later on the main
 * thread. The observer and the main handler exist only between onAttachedToRecyclerView and
 * onDetachedFromRecyclerView, so without an attached RecyclerView queued lists are applied only by
 * updateItems itself.
 */
package com.privoza.delta.epg

import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process.THREAD_PRIORITY_BACKGROUND
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.util.HandlerUtils
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.dcgdelta.databinding.ItemEpgBinding
import app.epg.grid.EpgGridVideoItem
import com.privoza.delta.modeladaptation.epg.model.Listing
import com.privoza.delta.view.badge.BadgeBinder
import com.privoza.delta.view.badge.DefaultBadge

import java.util.Objects
import java.util.concurrent.ArrayBlockingQueue

import timber.log.Timber

/**
 * Matches the literal 0 that getItemViewType returns for a listing whose item is null.
 */
private const val EMPTY_EPG_ITEM_VIEW_TYPE = 0
/**
 * Matches the literal 1 that getItemViewType returns and onCreateViewHolder checks for the full
 * listing layout.
 */
private const val LISTING_EPG_ITEM_VIEW_TYPE = 1

private const val QUEUE_CAPACITY = 40
private const val REPROCESS_QUEUE_DELAY = 500L

/**
 * Adapter that maps [Listing] items to a RecyclerView for the channel listings.
 */
class ListingAdapter(
    internal val items: MutableList<Listing>,
    private val mListener: ListingOnClickListener?,
    private val stringProvider: StringProvider
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Pending lists for updateItems, bounded at 40; add throws IllegalStateException rather than
     * blocking once 40 lists are pending.
     */
    private val queue = ArrayBlockingQueue<List<Listing>>(40)
    private val backgroundThreadName = "bgThread"
    /**
     * Created and started in initUpdateHandlers; tearDownHandlers passes it to HandlerUtils.quit.
     */
    private var backgroundHandlerThread: HandlerThread? = null
    /**
     * Main-looper handler that QueueReprocessingTrigger posts delayed drains to; it is null until
     * the adapter is first attached, and checkForNewUpdates posts nothing while it is null.
     */
    private var foregroundThreadHandler: Handler? = null
    private var backgroundThreadHandler: Handler? = null
    /**
     * Overwritten by each onCreateViewHolder call for the listing type, so it holds only the most
     * recently inflated binding; each ListingViewHolder binds its own view instead.
     */
    private lateinit var itemEpgBinding: ItemEpgBinding
    private val queueReprocessingTrigger = QueueReprocessingTrigger()

    /**
     * Registered on this adapter itself, so every change notification that dispatchUpdatesTo emits
     * schedules another look at the queue.
     */
    private inner class QueueReprocessingTrigger : RecyclerView.AdapterDataObserver() {

        // Each notification posts processQueuedUpdates 500 ms later on the main thread, so a
        // queued list is taken up after the previous list's changes have been dispatched.
        private fun checkForNewUpdates() {
            HandlerUtils.removeAllCallbacksAndMessages(foregroundThreadHandler)
            foregroundThreadHandler?.let { handler ->
                val processUpdatesRunnable = { processQueuedUpdates() }
                // Same value as REPROCESS_QUEUE_DELAY, written as a literal here.
                val backDoorDelay = 500L
                handler.postDelayed(processUpdatesRunnable, backDoorDelay)
            }
        }

        // Every kind of range notification, moves included, routes to the same check, so any
        // dispatched diff re-arms the queue drain.
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            checkForNewUpdates()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount)
            checkForNewUpdates()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            checkForNewUpdates()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            super.onItemRangeChanged(positionStart, itemCount)
            checkForNewUpdates()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            super.onItemRangeChanged(positionStart, itemCount, payload)
            checkForNewUpdates()
        }
    }

    /**
     * Listings with a null item get the empty layout (0); all others get the full listing layout
     * (1).
     */
    override fun getItemViewType(position: Int) = if (getItem(position).item == null) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than 1 falls through to the empty layout.
        return if (viewType == 1) {
            itemEpgBinding = ItemEpgBinding.inflate(inflater, parent, false)
            ListingViewHolder(itemEpgBinding.root)
        } else {
            val view = inflater.inflate(R.layout.item_epg_empty, parent, false)
            EmptyViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Empty holders have nothing to bind, so only listing holders are filled.
        if (holder is ListingViewHolder) {
            holder.bind(getItem(position))
        }
    }

    /**
     * Called by RecyclerView when a view created by this adapter could not be recycled
     * because of its transient state.
     *
     * Cleans the view in case animation is running.
     *
     * @return True if the View should be recycled, false otherwise.
     */
    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        holder.itemView.clearAnimation()
        holder.itemView.animation?.cancel()
        // Returning true lets RecyclerView recycle the view once its animation is cleared, instead
        // of discarding it.
        return true
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Hooks the queue drain to this adapter's own notifications and creates the handler it
        // posts to; onDetachedFromRecyclerView undoes both.
        registerAdapterDataObserver(queueReprocessingTrigger)
        initUpdateHandlers()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Unregistering first stops notifications from posting to handlers that are about to be
        // cleared; the handler fields keep their old values after teardown and are replaced on the
        // next attach.
        unregisterAdapterDataObserver(queueReprocessingTrigger)
        tearDownHandlers()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    private fun initUpdateHandlers() {
        foregroundThreadHandler = Handler(Looper.getMainLooper())
        // The looper is read right after start(); the HandlerThread getter waits until the looper
        // is prepared and returns null only if the thread is not alive, in which case
        // backgroundThreadHandler keeps its previous value.
        backgroundHandlerThread = HandlerThread(backgroundThreadName, THREAD_PRIORITY_BACKGROUND).apply {
            start()
            looper?.let {
                backgroundThreadHandler = Handler(it)
            }
        }
    }

    private fun tearDownHandlers() {
        HandlerUtils.removeAllCallbacksAndMessages(foregroundThreadHandler)
        HandlerUtils.removeAllCallbacksAndMessages(backgroundThreadHandler)
        HandlerUtils.quit(backgroundHandlerThread, false)
    }

    @MainThread
    private fun processQueuedUpdates() {
        // With nothing queued it returns without touching items, which ends the chain of delayed
        // drains.
        if (queue.peek() == null) {
            return
        }
        // Takes exactly one list per call; later lists wait for the next updateItems or the next
        // delayed drain.
        queue.remove().let { nextItemsToProcess ->
            val listingDiffCallback = ListingDiffCallback(nextItemsToProcess, items)
            // The diff runs on the calling thread against items before they are replaced, so items
            // must still hold the old list at this point.
            val diffResult = DiffUtil.calculateDiff(listingDiffCallback)
            dispatchUpdatesToForegroundThread(diffResult, nextItemsToProcess)
        }
    }

    override fun getItemId(position: Int): Long {
        // Objects.hash gives 31 * (31 + hash(uniqueId)) + position, so the same listing at
        // position 3 instead of 2 gets an id one higher; ids follow positions as well as listings.
        return Objects.hash(items[position].uniqueId, position).toLong()
    }

    @WorkerThread
    private fun dispatchUpdatesToForegroundThread(diffResult: DiffUtil.DiffResult, newItems: List<Listing>) {
        // The backing list is replaced in place before dispatch, so positions RecyclerView reads
        // during the notifications already refer to newItems. items is the same MutableList the
        // constructor received, so the caller's list changes too.
        items.clear()
        items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this@ListingAdapter)
    }

    @MainThread
    fun updateItems(newItems: List<Listing>) {
        try {
            queue.add(newItems)
            processQueuedUpdates()
        } catch (err: InterruptedException) {
            Timber.e(err, "Unable to update items ${err.message}")
        } catch (err: ClassCastException) {
            Timber.e(err, "Unable to update items ${err.message}")
        } catch (err: IllegalArgumentException) {
            Timber.e(err, "Unable to update items ${err.message}")
        } catch (err: NullPointerException) {
            Timber.e(err, "Unable to update items ${err.message}")
        }
    }

    fun getItem(position: Int) = items[position]

    /**
     * Case-insensitive match on the item's call sign; listings without an item never match.
     * Returns 0 both when the first listing matches and when none does.
     */
    fun getFirstPositionOfCallSign(callSign: String): Int {
        items.forEachIndexed { index, listing ->
            if (callSign.equals(listing.item?.callSign, true)) {
                return index
            }
        }
        return 0
    }

    /**
     * Same case-insensitive match as getFirstPositionOfCallSign, but returns null when nothing
     * matches.
     */
    fun getFirstItemOfCallSign(callSign: String): EpgGridVideoItem? {
        val listing = items.find {
            callSign.equals(it.item?.callSign, true)
        }
        return listing?.item
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class EmptyViewHolder(mView: View) : RecyclerView.ViewHolder(mView)

    inner class ListingViewHolder(private val mView: View) : RecyclerView.ViewHolder(mView) {

        // Each holder keeps the binding of its own view
        private val binding = ItemEpgBinding.bind(mView)

        /**
         * Sets the click listener on every bind, replacing the one from whatever listing the view
         * showed before. Clicks do nothing when the listing has no item or there is no listener.
         */
        fun bind(listing: Listing) {
            binding.run {
                tvListingTitle.text = listing.title
                tvListingMetadata.text = listing.metaData

                setBadge(listing)
            }

            mView.setOnClickListener { _ ->
                listing.item?.let {
                    mListener?.onTimeSlotClick(it)
                }
            }
        }

        /**
         * Live listings show the text from getLiveBadgeText; all others show badgeText converted
         * with toString.
         */
        private fun setBadge(listing: Listing) {
            BadgeBinder(binding.contentBadge.root).bind(
                DefaultBadge(
                    if (listing.isLive)
                        listing.getLiveBadgeText(stringProvider)
                    else
                        listing.badgeText.toString()
                )
            )
        }

        override fun toString(): String {
            // Adds the bound title in quotes to the default holder description, or empty quotes
            // when the title is null.
            return "${super.toString()} '${binding.tvListingTitle.text ?: ""}'"
        }
    }

    /**
     * Only the EpgGridVideoItem overload is called by this adapter, from ListingViewHolder clicks.
     */
    interface ListingOnClickListener {

        /**
         * Callback for when an item is clicked from the EPG grid.
         *
         * @param item             the item that was clicked
         * @param collapseOverlay  whether or not the full screen controller should be collapsed after attemping to play a new
         * item
         */
        fun onTimeSlotClick(item: Bundle, collapseOverlay: Boolean)

        fun onTimeSlotClick(item: EpgGridVideoItem)
    }
}

/**
 * Identity includes isStale, so a listing whose stale flag flips counts as a different item rather
 * than the same item changed.
 */
fun Listing.areItemsTheSame(other: Listing): Boolean = uniqueId == other.uniqueId &&
        isStale == other.isStale

/**
 * Two listings count as unchanged when title, metadata, span, badge text and the entitlement flag
 * all match. A null item on both sides compares equal, while a null on one side counts as a change
 * when the other flag is non-null.
 */
fun Listing.areContentsSame(other: Listing): Boolean {
    return title == other.title &&
            metaData == other.metaData &&
            span == other.span &&
            badgeText == other.badgeText &&
            item?.videoItemAuthorizationMetadata?.isUserEntitled ==
            other.item?.videoItemAuthorizationMetadata?.isUserEntitled
}
