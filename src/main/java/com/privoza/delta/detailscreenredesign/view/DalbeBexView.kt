/*
 * A ConstraintLayout that inflates an action tray, finds its favorites, watchlist, reminders,
 * trailer, download and share slots, and shows and wires only the slots a DalbeBexModel enables.
 * Construction inflates and binds the child views once; setModel then writes labels, makes enabled
 * slots visible and attaches click handlers that forward to an ActionItemClickListener. The state
 * setters later swap icons, circle backgrounds and labels using the display names of the stored
 * model. The reminder label set during setModel depends on the container's selected flag, so
 * calling setReminderState first changes which label setModel picks.
 */
package com.privoza.delta.detailscreenredesign.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.resources15.DrawableRes
import app.resources15.LayoutIds
import app.resources15.ViewIds
import app.ui.instrumentation.ViewInstrumentation
import com.privoza.delta.downloads.DownloadDalbeBexStatusView
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DalbeBexModel
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.detailscreenredesign.dalbebex.ActionItemClickListener

/**
 * Takes only the two-argument constructor, so it is built from XML or with explicit attributes;
 * every child reference is filled during construction.
 */
class DalbeBexView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Slot containers, icons and labels stay null until bindViews runs and remain null if the
     * inflated layout lacks the id; every use is null-safe, so a missing view just turns that step
     * into a no-op.
     */
    private var favoritesContainer: ConstraintLayout? = null
    private var favoritesCircleContainer: ConstraintLayout? = null
    private var remindersContainer: ConstraintLayout? = null
    private var remindersCircleContainer: ConstraintLayout? = null
    private var trailerContainer: ConstraintLayout? = null
    private var downloadStatusView: DownloadDalbeBexStatusView? = null
    private var shareContainer: ConstraintLayout? = null
    private var favoriteIcon: ImageView? = null
    private var favoriteCircleIcon: ImageView? = null
    private var remindersIcon: ImageView? = null
    private var remindersCircleIcon: ImageView? = null

    private var favoritesIconText: TextView? = null
    private var favoritesCircleIconText: TextView? = null
    private var remindersIconText: TextView? = null
    private var remindersCircleIconText: TextView? = null
    private var trailerIconText: TextView? = null
    private var shareIconText: TextView? = null
    private var watchlistIconText: TextView? = null

    /**
     * Read at click time rather than captured, so setListener may be called before or after
     * setModel.
     */
    private var listener: ActionItemClickListener? = null

    /**
     * Kept so the state setters can look up selected and default display names; before setModel it
     * is null and those setters pass a null text.
     */
    private var model: DalbeBexModel? = null

    init {
        // Runs inside the constructor with defStyleAttr 0, so the layout is inflated and views
        // bound before any public method can be called.
        init(context, attrs, 0)
    }

    /**
     * Each flag only ever sets a slot to VISIBLE and never hides one, so a slot shown by an
     * earlier model stays visible after a later model disables it.
     */
    private fun setItemViews(dalbeBexModel: DalbeBexModel) {
        model = dalbeBexModel
        if (dalbeBexModel.isFavoritesEnabled) {
            favoritesIconText?.let { ViewInstrumentation.setTextCharSequence(it, dalbeBexModel.favoritesDefaultDisplayName) }
            favoritesContainer?.visibility = VISIBLE
            favoritesContainer?.setOnClickListener {
                ViewInstrumentation.onViewClick(it)
                // False marks a favorites tap; the watchlist branch below reuses this container
                // and passes true.
                listener?.onFavoriteSelected(false)
            }
        }
        if (dalbeBexModel.isFavoritesCircleEnabled) {
            favoritesCircleIconText?.let { ViewInstrumentation.setTextCharSequence(it, dalbeBexModel.favoritesDefaultDisplayName) }
            favoritesCircleContainer?.visibility = VISIBLE
            favoritesCircleContainer?.setOnClickListener {
                ViewInstrumentation.onViewClick(it)
                listener?.onFavoriteSelected(false)
            }
        }
        if (dalbeBexModel.isRemindersEnabled) {
            remindersIconText?.let {
                ViewInstrumentation.setTextCharSequence(
                    it,
                    if (remindersContainer?.isSelected == true) {
                        dalbeBexModel.remindersSelectedDisplayName
                    } else {
                        dalbeBexModel.remindersDefaultDisplayName
                    }
                )
            }
            remindersContainer?.visibility = VISIBLE
            remindersContainer?.setOnClickListener {
                ViewInstrumentation.onViewClick(it)
                listener?.onRemindersSelected()
            }
        }
        if (dalbeBexModel.isRemindersCircleEnabled) {
            remindersCircleIconText?.let {
                ViewInstrumentation.setTextCharSequence(
                    it,
                    if (remindersCircleContainer?.isSelected == true) {
                        dalbeBexModel.remindersSelectedDisplayName
                    } else {
                        dalbeBexModel.remindersDefaultDisplayName
                    }
                )
            }
            remindersCircleContainer?.visibility = VISIBLE
            remindersCircleContainer?.setOnClickListener {
                ViewInstrumentation.onViewClick(it)
                listener?.onRemindersSelected()
            }
        }
        if (dalbeBexModel.isDownloadsEnabled) {
            downloadStatusView?.visibility = VISIBLE
            // Only a non-null name is applied; with null the download view keeps whatever label it
            // already had.
            dalbeBexModel.downloadDefaultDisplayName?.let { downloadStatusView?.setLabel(it) }
            downloadStatusView?.setOnClickListener {
                ViewInstrumentation.onViewClick(it)
                listener?.onDownloadSelected()
            }
        }
        if (dalbeBexModel.isTrailerEnabled) {
            trailerIconText?.let {
                ViewInstrumentation.setTextCharSequence(
                    it,
                    dalbeBexModel.trailerDefaultDisplayName
                )
            }
            trailerContainer?.visibility = VISIBLE
            trailerContainer?.setOnClickListener {
                ViewInstrumentation.onViewClick(it)
                listener?.onTrailerSelected()
            }
        }
        if (dalbeBexModel.isShareEnabled) {
            shareIconText?.let {
                ViewInstrumentation.setTextCharSequence(
                    it,
                    dalbeBexModel.shareDefaultDisplayName
                )
            }
            shareContainer?.visibility = VISIBLE
            shareContainer?.setOnClickListener {
                ViewInstrumentation.onViewClick(it)
                listener?.onShareSelected()
            }
        }
        // The watchlist action reuses the favorites slot
        if (dalbeBexModel.isWatchlistEnabled) {
            // Runs after the favorites branch, so when both flags are on, the watchlist label and
            // click handler replace the favorites ones, since setOnClickListener keeps only the
            // latest listener.
            favoritesIconText?.let {
                ViewInstrumentation.setTextCharSequence(
                    it,
                    dalbeBexModel.watchlistDefaultDisplayName
                )
            }
            favoritesContainer?.visibility = VISIBLE
            favoritesContainer?.setOnClickListener {
                ViewInstrumentation.onViewClick(it)
                listener?.onFavoriteSelected(true)
            }
        }
    }

    /**
     * Each lookup searches the freshly inflated tray; the result type comes from the field it is
     * assigned to.
     */
    private fun bindViews(rootView: View) {
        favoritesContainer = rootView.findViewById(ViewIds.favorites)
        favoritesCircleContainer = rootView.findViewById(ViewIds.favorites_circle)
        remindersContainer = rootView.findViewById(ViewIds.reminders)
        remindersCircleContainer = rootView.findViewById(ViewIds.reminders_circle)
        trailerContainer = rootView.findViewById(ViewIds.trailer)
        downloadStatusView = rootView.findViewById(ViewIds.downloads)
        shareContainer = rootView.findViewById(ViewIds.share)

        favoriteIcon = rootView.findViewById(ViewIds.favorite_icon)
        favoriteCircleIcon = rootView.findViewById(ViewIds.favorite_circle_icon)
        remindersIcon = rootView.findViewById(ViewIds.reminders_icon)
        remindersCircleIcon = rootView.findViewById(ViewIds.reminders_circle_icon)

        favoritesIconText = rootView.findViewById(ViewIds.favorite_icon_text)
        favoritesCircleIconText = rootView.findViewById(ViewIds.favorite_circle_icon_text)
        remindersIconText = rootView.findViewById(ViewIds.reminders_icon_text)
        remindersCircleIconText = rootView.findViewById(ViewIds.reminders_circle_icon_text)
        trailerIconText = rootView.findViewById(ViewIds.trailer_icon_text)
        shareIconText = rootView.findViewById(ViewIds.share_icon_text)
        watchlistIconText = rootView.findViewById(ViewIds.watchlist_icon_text)
    }

    /**
     * Passes the status straight through, null included; does nothing if the downloads view was
     * not found.
     */
    fun setDownloadStatus(status: VideoItemDownloadStatus?) {
        downloadStatusView?.status = status
    }

    fun setFavoriteCircleState(isFavorited: Boolean) {
        // run makes the context the receiver so ContextCompat.getDrawable can take it as this.
        context?.run {
            // Each branch yields an icon and background pair: true gives the done icon on
            // bg_circle, false gives the add icon on bg_circle_gray, and the label switches to
            // match.
            val drawable = if (isFavorited) {
                favoritesCircleIconText?.let { ViewInstrumentation.setTextCharSequence(it, model?.favoritesSelectedDisplayName) }
                ContextCompat.getDrawable(this, DrawableRes.ic_baseline_done) to ContextCompat.getDrawable(this, DrawableRes.bg_circle)
            } else {
                favoritesCircleIconText?.let { ViewInstrumentation.setTextCharSequence(it, model?.favoritesDefaultDisplayName) }
                ContextCompat.getDrawable(this, DrawableRes.ic_add_white) to ContextCompat.getDrawable(this, DrawableRes.bg_circle_gray)
            }

            favoriteCircleIcon?.setImageDrawable(drawable.first)
            favoriteCircleIcon?.background = drawable.second
        }
    }

    /**
     * Unlike the circle variant, only the icon image changes here, never the background.
     */
    fun setFavoriteState(isFavorited: Boolean) {
        context?.run {
            val drawable = if (isFavorited) {
                favoritesIconText?.let { ViewInstrumentation.setTextCharSequence(it, model?.favoritesSelectedDisplayName) }
                ContextCompat.getDrawable(this, DrawableRes.ic_action_tray_favorite_on)
            } else {
                favoritesIconText?.let { ViewInstrumentation.setTextCharSequence(it, model?.favoritesDefaultDisplayName) }
                ContextCompat.getDrawable(this, DrawableRes.ic_action_tray_favorite_off)
            }
            favoriteIcon?.setImageDrawable(drawable)
        }
    }

    fun setReminderCircleState(isReminderEnabled: Boolean) {
        context?.run {
            val drawable = if (isReminderEnabled) {
                // The selected flag is stored on the container so a later setModel keeps the
                // reminder label in step with this state.
                remindersCircleContainer?.isSelected = true
                remindersCircleIconText?.let { ViewInstrumentation.setTextCharSequence(it, model?.remindersSelectedDisplayName) }
                ContextCompat.getDrawable(this, DrawableRes.ic_action_tray_reminder_circle_on) to ContextCompat.getDrawable(this, DrawableRes.bg_circle)
            } else {
                remindersCircleContainer?.isSelected = false
                remindersCircleIconText?.let { ViewInstrumentation.setTextCharSequence(it, model?.remindersDefaultDisplayName) }
                ContextCompat.getDrawable(this, DrawableRes.ic_action_tray_reminder_circle_off) to ContextCompat.getDrawable(this, DrawableRes.bg_circle_gray)
            }

            remindersCircleIcon?.setImageDrawable(drawable.first)
            remindersCircleIcon?.background = drawable.second
        }
    }

    /**
     * Both branches set the selected flag, label and icon together so the three never disagree
     * after a call.
     */
    fun setReminderState(isReminderEnabled: Boolean) {
        context?.run {
            val drawable = if (isReminderEnabled) {
                remindersContainer?.isSelected = true
                remindersIconText?.let { ViewInstrumentation.setTextCharSequence(it, model?.remindersSelectedDisplayName) }
                ContextCompat.getDrawable(this, DrawableRes.ic_reminder_filled_toolbar)
            } else {
                remindersContainer?.isSelected = false
                remindersIconText?.let { ViewInstrumentation.setTextCharSequence(it, model?.remindersDefaultDisplayName) }
                ContextCompat.getDrawable(this, DrawableRes.ic_action_tray_reminder_off)
            }
            remindersIcon?.setImageDrawable(drawable)
        }
    }

    /**
     * Exposes the bound download view, or null if the layout had no downloads id, so callers can
     * work on it directly.
     */
    fun getDalbeBexDownloadStatus(): DownloadDalbeBexStatusView? = downloadStatusView

    /**
     * Inflating with attachToRoot true adds the tray to this view and returns this view, so
     * bindViews searches the tray's children.
     */
    fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        LayoutInflater.from(context)
            .inflate(LayoutIds.detail_screen_action_tray, this, true)
            .run { bindViews(this) }
    }

    /**
     * Null is accepted; clicks then still reach the instrumentation call but no action callback.
     */
    fun setListener(aListener: ActionItemClickListener?) {
        listener = aListener
    }

    /**
     * Each call rebinds labels and listeners from the new model and replaces the stored model used
     * by the state setters.
     */
    fun setModel(dalbeBexModel: DalbeBexModel) {
        setItemViews(dalbeBexModel)
    }
}
