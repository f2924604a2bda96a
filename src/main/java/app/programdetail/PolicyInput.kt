/*
 * Binds a program detail screen: apply() looks up its views from the host, fills the text rows and
 * listing image from the view model, builds a two-item action tray and subscribes to favorite and
 * reminder state. Those subscriptions update cached flags on the computation scheduler and post
 * circle changes back to the tray view. The cached flags then decide what the toggle handlers send
 * to the view model and which snackbar message is shown. apply() must run before any tray
 * callback, because the lateinit views and the tray listener are set there. Every subscription
 * goes into one CompositeDisposable, which apply() returns so the caller owns disposal.
 */
package app.programdetail

import io.reactivex.rxkotlin.addTo
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.di6.ViewHost
import app.resources15.ColorResources
import app.resources15.DrawableRes
import app.resources15.StringResources
import app.resources15.ViewIds
import app.ui.instrumentation.ViewInstrumentation
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.detailscreenredesign.view.DalbeBexView
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionItem
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DalbeBexAdapter
import com.privoza.delta.modeladaptation.detailscreenredesign.model.toDalbeBexItems
import com.google.android.material.snackbar.Snackbar
import logging.Logger
import dalbebex.DetailActionListener
import java.util.Calendar

class PolicyInput(
    private val viewTreeNode: ViewHost,
    private val viewModel: ProgramDetailViewModel,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider
) : Policy, DetailActionListener {
    /**
     * Cached favorite state from the view model; it starts false, so an initial false emission
     * causes no tray update.
     */
    private var favoriteEnabled = false
    private var reminderEnabled = false

    private lateinit var coordinatorLayout: CoordinatorLayout
    private lateinit var listingImageView: ImageView
    private lateinit var timeTextView: TextView
    private lateinit var titleTextView: TextView
    private lateinit var seasonAndEpisodeTextView: TextView
    private lateinit var summaryTextView: TextView
    private lateinit var durationAndRatingTextView: TextView
    private lateinit var dalbeBexView: DalbeBexView

    /**
     * Holds both state subscriptions and each favorite update made by onFavoriteToggle; it is the
     * Disposable returned from apply.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun apply(): io.reactivex.disposables.Disposable {
        coordinatorLayout = viewTreeNode.requireViewById(ViewIds.coordinator_layout)
        listingImageView = viewTreeNode.requireViewById(ViewIds.epg_upcoming_listing_image)
        timeTextView = viewTreeNode.requireViewById(ViewIds.epg_upcoming_time_text)
        titleTextView = viewTreeNode.requireViewById(ViewIds.epg_upcoming_title_text)
        seasonAndEpisodeTextView = viewTreeNode.requireViewById(ViewIds.epg_upcoming_season_episode_text)
        summaryTextView = viewTreeNode.requireViewById(ViewIds.epg_upcoming_summary_text)
        durationAndRatingTextView = viewTreeNode.requireViewById(ViewIds.epg_upcoming_duration_rating_text)
        dalbeBexView = viewTreeNode.requireViewById(ViewIds.epg_upcoming_action_tray)

        loadListingImage(viewModel.getTitle())
        // The upcoming time is computed against the clock at bind time and is not refreshed
        // afterwards.
        bindText(viewModel.getUpcomingTimeText(Calendar.getInstance().time), timeTextView)
        bindText(viewModel.getTitle(), titleTextView)
        bindText(viewModel.getEpisodeRange(), seasonAndEpisodeTextView)
        bindText(viewModel.getSecondaryText(), summaryTextView)
        bindText(viewModel.getDurationText(), durationAndRatingTextView)
        setupDalbeBex()

        // Emissions arrive on the computation scheduler, so the tray change is posted to the view;
        // only a value differing from the cache posts anything.
        viewModel.observeFavoriteState().observeOn(schedulerProvider.computation()).subscribe {
            if (it != favoriteEnabled) {
                favoriteEnabled = it
                dalbeBexView.post { dalbeBexView.setFavoriteCircleState(it) }
            }
        }.also { it.addTo(disposables) }

        viewModel.observeReminderState().observeOn(schedulerProvider.computation()).subscribe {
            if (it != reminderEnabled) {
                reminderEnabled = it
                dalbeBexView.post { dalbeBexView.setReminderCircleState(it) }
            }
        }.also { it.addTo(disposables) }

        return disposables
    }

    /**
     * An empty string skips setText and sets the view to GONE so its row collapses; for example,
     * an empty episode range removes that row entirely.
     */
    private fun bindText(text: String, textView: TextView) {
        if (text.isNotEmpty()) {
            ViewInstrumentation.setText(textView, text)
        }
        textView.visibility = if (text.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun setupDalbeBex() {
        val adapter = DalbeBexAdapter()
        // The tray holds two items in this order, reminder then watchlist, converted to tray items
        // before being adapted into the view model.
        val list = mutableListOf(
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
        ).toDalbeBexItems()
        val model = adapter.adapt(list, null, true)
        dalbeBexView.setModel(model)
        dalbeBexView.setListener(this)
    }

    private fun loadListingImage(title: String) {
        // The title string is used as the image request data; a failed load shows the fallback key
        // art, and onStart leaves the current image in place.
        val request = coil.request.ImageRequest.Builder(viewTreeNode.context)
            .data(title)
            .target(object : coil.target.Target {
                override fun onSuccess(drawable: Drawable?) {
                    listingImageView.setImageDrawable(drawable)
                }

                override fun onError(drawable: Drawable?) {
                    listingImageView.setImageResource(DrawableRes.keyart_fallback)
                }

                override fun onStart(drawable: Drawable?) {}
            })
            .build()
        coil.Coil.imageLoader(listingImageView.context).enqueue(request)
    }

    private fun showSnackbar(messageBody: String?) {
        // The coordinator is looked up again as nullable; if it is missing or the message is null,
        // nothing is shown, and the dismiss action only records the click.
        viewTreeNode.findViewById<CoordinatorLayout>(ViewIds.coordinator_layout)?.let {
            if (messageBody != null) {
                val snackbar = Snackbar.make(it, messageBody, Snackbar.LENGTH_SHORT)
                snackbar.setActionTextColor(ContextCompat.getColor(it.context, ColorResources.snackbar_dismiss_action))
                    .setAction(StringResources.action_tray_snackbar_dismiss_action) {
                        ViewInstrumentation.onViewClick(it)
                    }
                    .show()
            }
        }
    }

    override fun onReminderToggle() {
        // The requested value and the message both come from the cached flag, which only the state
        // subscription updates. For example, with the flag false, true is requested and the "on"
        // message is chosen.
        viewModel.setReminderState(reminderEnabled.not())
        val messageId = if(reminderEnabled.not()) {
            StringResources.dalbeBex_reminders_onMessage
        } else {
            StringResources.dalbeBex_reminders_offMessage
        }

        showSnackbar(stringProvider.getString(messageId))
    }

    override fun onFavoriteToggle(enabled: Boolean) {
        // The enabled argument is ignored: the new state is the inverse of the cached flag, and
        // the reminder flag is passed along. The message is chosen on success from favoriteEnabled
        // at that moment, which may already reflect the state emission. It is posted to the
        // coordinator because the callback runs on the computation scheduler.
        viewModel.updateFavorites(favoriteEnabled.not(), reminderEnabled).observeOn(schedulerProvider.computation()).subscribe({
            val messageTagId = if(favoriteEnabled) {
                Pair("dalbeBex_add_watchlist", StringResources.watchlist_toast_added_string)
            } else {
                Pair("dalbeBex_remove_watchlist", StringResources.watchlist_toast_removed_string)
            }
            coordinatorLayout.post { showSnackbar(stringProvider.getStringForKey(messageTagId.first, messageTagId.second)) }
        }, FavoriteErrorLogger::invoke).also { it.addTo(disposables) }
    }

    /**
     * These Policy lifecycle hooks do no work; subscriptions end only when the holder of apply's
     * result disposes it.
     */
    override fun onDestroyView() {

    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    /**
     * Logs a fixed message for any favorite update failure and discards the throwable itself.
     */
    private object FavoriteErrorLogger : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            Logger.log("Error updating favorites")
        }
    }
}
