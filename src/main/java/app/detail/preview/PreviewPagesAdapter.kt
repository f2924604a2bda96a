/*
 * Shows a list of preview pages in a RecyclerView, one view holder per page. Each holder is built
 * from the inflated page layout with its autoplay, reminder, play and favorite parts. The
 * adapter's attach, detach and recycle callbacks are passed straight on to the holder, which
 * drives its own setup and teardown.
 */
package app.detail.preview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.autoplay.AutoPlayViewHolderFactory
import app.disposables.DisposableContainer
import app.resources15.LayoutIds
import app.resources15.ViewIds

internal class PreviewPagesAdapter(
    private val adapterDisposable: DisposableContainer,
    private val autoPlayBinderFactory: AutoPlayViewHolderFactory,
    private val playClickListener: (PlaybackAction) -> Unit,
    private val dismissCallback: () -> Unit
) : RecyclerView.Adapter<SeriesItemViewHolder>() {

    /**
     * Assigning a new list only swaps the reference; getItemCount and binding read it on their
     * next call.
     */
    var items: List<PreviewPageViewModel> = listOf()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SeriesItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeriesItemViewHolder = with(parent) {
        // attachToRoot is false because RecyclerView adds item views itself; the parent only
        // supplies layout params.
        val view = LayoutInflater.from(context).inflate(LayoutIds.item_preview_page, this, false)
        // Every page shares the adapter's play listener, dismiss callback and disposable
        // container, so actions from any page reach the same handlers.
        SeriesItemViewHolder(
            containerView = view,
            autoPlayView = autoPlayBinderFactory.create(view),
            reminderToggleView = ReminderToggleView(view.findViewById(ViewIds.reminderContainer), view.findViewById(ViewIds.reminderButton)),
            playActionView = PlayActionBinder(playClickListener, view.findViewById(ViewIds.playButton), view.findViewById(ViewIds.playButtonContainer)),
            favoriteToggleView = FavoriteToggleView(
                adapterDisposable = adapterDisposable,
                container = view.findViewById(ViewIds.favoriteButtonContainer),
                favoriteIcon = view.findViewById(ViewIds.favoriteButton),
                favoriteLabel = view.findViewById(ViewIds.favoriteLabel)
            ),
            dismissCallback = { dismissCallback() }
        )
    }

    /**
     * Attach and detach follow the view entering and leaving the window, while recycle runs once
     * the holder returns to the pool, before it is bound to another item.
     */
    override fun onViewAttachedToWindow(holder: SeriesItemViewHolder) {
        holder.attach()
    }

    override fun onViewDetachedFromWindow(holder: SeriesItemViewHolder) {
        holder.detach()
    }

    override fun onViewRecycled(holder: SeriesItemViewHolder) {
        holder.recycle()
    }
}
