/*
 * Shows the details of an upcoming programme guide listing and adds a two-button action tray for
 * reminders and the watchlist. apply() must run first. It looks up each view, fills the image and
 * text from the view model, builds the tray, and subscribes to the favorite and reminder state
 * streams on the UI scheduler. Those subscriptions keep two local toggle flags in step with the
 * streams. Tray taps come back through the listener callbacks, which read those flags to pick the
 * requested state and the snackbar text. Every subscription joins one CompositeDisposable that
 * apply() returns, so disposing it stops the state streams and any pending favorite update.
 */
package com.privoza.delta.epg.channels.upcoming

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.inject.ViewTreeNode
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreenredesign.dalbebex.ActionItemClickListener
import com.privoza.delta.detailscreenredesign.view.DalbeBexView
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionItem
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DalbeBexAdapter
import com.privoza.delta.modeladaptation.detailscreenredesign.model.toDalbeBexItems
import com.google.android.material.snackbar.Snackbar
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import java.util.Calendar
import javax.inject.Inject
import timber.log.Timber

@FragmentScope
class EpgUpcomingProgramViewDelegate @Inject constructor(
    private val viewTreeNode: ViewTreeNode,
    private val viewModel: EpgUpcomingProgramViewModel,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider
) : Policy, ActionItemClickListener {

    /**
     * Used by apply() and onFavoriteSelected; it is also the value apply() returns, so whoever
     * calls apply() decides when the subscriptions end.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * These views are assigned only in apply(), and reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var coordinatorLayout: CoordinatorLayout
    private lateinit var listingImageView: ImageView
    private lateinit var timeTextView: TextView
    private lateinit var titleTextView: TextView
    private lateinit var seasonAndEpisodeTextView: TextView
    private lateinit var summaryTextView: TextView
    private lateinit var durationAndRatingTextView: TextView
    private lateinit var dalbeBexView: DalbeBexView

    /**
     * Local copies of the view model's streamed states, starting false. A first emitted false
     * changes nothing, while a first true lights the circle.
     */
    private var isFavoriteToggleOn = false
    private var isReminderToggleOn = false

    override fun apply(): Disposable {
        // Init views
        coordinatorLayout = viewTreeNode.requireViewById(R.id.coordinator_layout)
        listingImageView = viewTreeNode.requireViewById(R.id.epg_upcoming_listing_image)
        timeTextView = viewTreeNode.requireViewById(R.id.epg_upcoming_time_text)
        titleTextView = viewTreeNode.requireViewById(R.id.epg_upcoming_title_text)
        seasonAndEpisodeTextView = viewTreeNode.requireViewById(R.id.epg_upcoming_season_episode_text)
        summaryTextView = viewTreeNode.requireViewById(R.id.epg_upcoming_summary_text)
        durationAndRatingTextView = viewTreeNode.requireViewById(R.id.epg_upcoming_duration_rating_text)
        dalbeBexView = viewTreeNode.requireViewById(R.id.epg_upcoming_action_tray)

        // Set up the image and text.
        setupImage(viewModel.getListingThumbnail())
        // The current time is read once here, so the time text is not refreshed while the screen
        // stays open.
        val time = Calendar.getInstance().time
        setUpTextView(viewModel.getTimeText(time), timeTextView)
        setUpTextView(viewModel.getTitleText(), titleTextView)
        setUpTextView(viewModel.getSeasonAndEpisodeText(), seasonAndEpisodeTextView)
        setUpTextView(viewModel.getSummaryText(), summaryTextView)
        setUpTextView(viewModel.getDurationAndRatingText(), durationAndRatingTextView)

        // Setup the action tray
        setupDalbeBex()

        viewModel.getFavoriteState()
            .observeOn(schedulerProvider.ui())
            .subscribe { newState ->
                if (newState != isFavoriteToggleOn) {
                    // Reached only when the emitted value differs from the flag, so repeated
                    // emissions of the same state do not redraw the favorite circle.
                    isFavoriteToggleOn = newState
                    dalbeBexView.setFavoriteCircleState(isFavoriteToggleOn)
                }
            }.addTo(compositeDisposable)

        viewModel.getReminderState()
            .observeOn(schedulerProvider.ui())
            .subscribe { newState ->
                if (newState != isReminderToggleOn) {
                    // Same guard as the favorite stream, applied to the reminder circle.
                    isReminderToggleOn = newState
                    dalbeBexView.setReminderCircleState(isReminderToggleOn)
                }
            }.addTo(compositeDisposable)

        return compositeDisposable
    }

    private fun setupImage(listingThumbnail: String?) {
        // If the thumbnail load fails, the fallback key art is drawn instead.
        PicassoProvider.with(viewTreeNode.context)
            .load(listingThumbnail)
            .error(R.drawable.keyart_fallback)
            .into(listingImageView)
    }

    private fun setUpTextView(text: String, textView: TextView) {
        // For empty text the old text is left in place but the view is hidden with GONE, so the
        // row collapses. For example, an empty season string removes that line instead of leaving
        // a blank gap.
        if (text.isNotEmpty()) {
            textView.text = text
        }
        textView.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun setupDalbeBex() {
        // Builds two action items, reminder first and watchlist second, and each one repeats a
        // single label for all four text arguments.
        val model = DalbeBexAdapter().adapt(
            listOf(
                ActionItem(
                    "remindersCircle",
                    "Remind Me",
                    "Remind Me",
                    "Remind Me",
                    "Remind Me"
                ),
                ActionItem(
                    "favoritesCircle",
                    "Watchlist",
                    "Watchlist",
                    "Watchlist",
                    "Watchlist"
                )
            ).toDalbeBexItems(),
            null,
            true
        )
        dalbeBexView.setModel(model)
        // Registering this object routes tray taps to the callback methods below.
        dalbeBexView.setListener(this)
    }

    private fun showActionBarNotice(message: String?) {
        // The layout is looked up again here rather than read from the field. If the layout is not
        // found or the message is null, no snackbar appears, and its dismiss action runs an empty
        // block.
        viewTreeNode.findViewById<CoordinatorLayout>(R.id.coordinator_layout)?.let { view ->
            message?.let {
                Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
                    .setActionTextColor(ContextCompat.getColor(view.context, R.color.snackbar_dismiss_action))
                    .setAction(R.string.action_tray_snackbar_dismiss_action) {}
                    .show()
            }
        }
    }

    override fun onFavoriteSelected(isWatchlist: Boolean) {
        // The requested state is the inverse of the current flag, and it is sent together with the
        // current reminder flag.
        val newFavoriteState = !isFavoriteToggleOn

        viewModel.handleFavorite(newFavoriteState, isReminderToggleOn)
            .observeOn(schedulerProvider.ui())
            .subscribe(
                {
                    // This reads the flag at completion, not newFavoriteState, so the text follows
                    // whatever the state stream has set by then. For example, a flag already
                    // flipped to true gives the "added" message.
                    val messageKey = if (isFavoriteToggleOn) "dalbeBex_add_watchlist" else "dalbeBex_remove_watchlist"
                    val defaultMessageRes = if (isFavoriteToggleOn) R.string.watchlist_toast_added_string else R.string.watchlist_toast_removed_string
                    showActionBarNotice(stringProvider.getString(messageKey, defaultMessageRes))
                },
                { Timber.d("Error updating favorites") }
            ).addTo(compositeDisposable)
    }

    override fun onRemindersSelected() {
        // The message is chosen from the flag before any stream update. For example, if reminders
        // are off (false), the on-message is shown. The value returned by handleReminder is not
        // used here.
        viewModel.handleReminder(!isReminderToggleOn)
        val messageRes = if (!isReminderToggleOn) R.string.dalbeBex_reminders_onMessage else R.string.dalbeBex_reminders_offMessage
        showActionBarNotice(stringProvider.getString(messageRes))
    }

    /**
     * This and the following callbacks have empty bodies, so those taps do nothing here.
     */
    override fun onWatchlistSelected() {
    }

    override fun onDownloadSelected() {
    }

    override fun onTrailerSelected() {
    }

    override fun onShareSelected() {
    }
}
