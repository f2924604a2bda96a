/*
 * Turns a list of preview page models into RecyclerView pages inflated from one layout. Each new
 * holder gets its own autoplay, reminder, play and favorite binders, wired to views in that
 * layout. Play clicks and dismissal go to the callbacks given to the adapter. Attach, detach and
 * recycle events are passed on to the holder.
 */
package com.privoza.delta.home.previews

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.viewholder.AutoPlayBinderFactory
import io.reactivex.disposables.CompositeDisposable

class PreviewPagesAdapter(
    private val adapterDisposable: CompositeDisposable,
    private val autoPlayBinderFactory: AutoPlayBinderFactory,
    private val playClickListener: (String) -> Unit,
    private val dismissCallback: () -> Unit
) : RecyclerView.Adapter<PreviewPageViewHolder>() {
    /**
     * Read on every count and bind call by position. Assigning a new list does not by itself
     * notify the adapter of changes.
     */
    var items: List<PreviewPageViewModel> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewPageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_preview_page, parent, false)

        val autoPlayBinder = autoPlayBinderFactory.createAutoPlayBinder(view)
        val reminderToggleBinder = ReminderToggleBinder(
            container = view.findViewById(R.id.reminderContainer),
            button = view.findViewById(R.id.reminderButton)
        )
        val playActionBinder = PlayActionBinder(
            playClickListener = playClickListener,
            button = view.findViewById(R.id.playButton),
            container = view.findViewById(R.id.playButtonContainer)
        )
        // All favorite binders share the adapter's disposable, so clearing it ends every holder's
        // favorite subscriptions at once.
        val favoriteToggleBinder = FavoriteToggleBinder(
            compositeDisposable = adapterDisposable, container = view.findViewById(R.id.favoriteButtonContainer),
            button = view.findViewById(R.id.favoriteButton),
            label = view.findViewById(R.id.favoriteLabel)
        )

        // The trailing lambda is the holder's dismiss action and only passes the call on to the
        // adapter's callback.
        return PreviewPageViewHolder(
            view,
            autoPlayBinder,
            reminderToggleBinder,
            playActionBinder,
            favoriteToggleBinder
        ) {
            dismissCallback()
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: PreviewPageViewHolder, position: Int) {
        holder.onBind(items[position])
    }

    /**
     * Passed on so the holder handles attach, detach and recycle events itself, in the order
     * RecyclerView reports them.
     */
    override fun onViewAttachedToWindow(holder: PreviewPageViewHolder) {
        holder.onViewAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: PreviewPageViewHolder) {
        holder.onViewDetachedFromWindow()
    }

    override fun onViewRecycled(holder: PreviewPageViewHolder) {
        holder.onViewRecycled()
    }
}
