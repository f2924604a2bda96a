/*
 * Binds a home-collection countdown banner: for each CountdownBannerViewModel in a
 * HomeCollectionItem, onUpdate fills the day, hour and minute description labels, stores the
 * target date, loads the background image with Coil, sets the headline and wires the reminder and
 * more-info buttons. A once-a-minute Rx interval, kept in countdownDisposable and also added to
 * the shared CompositeDisposable, drives updateCountdown, which reads countdownTo and rewrites the
 * three number labels. Reminder state lives in ShowRemindersStore keyed by the item id, and
 * updateReminderState repaints the button to match it after each toggle and on every bind.
 */
package app.countdown

import android.graphics.drawable.Drawable
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import app.callback.NavControllerProvider
import app.collection.HomeCollectionItem
import app.collection.base.CollectionItemViewHolder
import app.epg.items.Clock2
import logging.Logger2
import app.profile.ShowRemindersStore
import app.resources15.ColorResources
import app.resources15.DrawableRes
import app.resources15.StringResources
import app.resources15.ViewIds
import com.privoza.delta.common.util.isTablet
import coil.Coil
import coil.request.ImageRequest
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * activeDrawable and inactiveDrawable are the background image's loading and error drawables, and
 * are also passed to the base class.
 */
class CountdownBannerViewHolder(
    itemView: View,
    private val disposable: CompositeDisposable,
    private val remindersInteractor: ShowRemindersStore,
    navControllerProvider: NavControllerProvider,
    private val activeDrawable: Drawable?,
    private val inactiveDrawable: Drawable?
    ) : CollectionItemViewHolder(itemView,navControllerProvider,activeDrawable,inactiveDrawable) {

    private val headlineView = itemView.findViewById<TextView>(ViewIds.countdown_headline)
    private val backgroundImage = itemView.findViewById<ImageView>(ViewIds.countdown_background_image)
    /**
     * Days, hours and minutes each use one container holding a countdown_label number and a
     * countdown_description text; the IDs repeat, so lookups go through the container to pick the
     * right view.
     */
    private val daysContainer = itemView.findViewById<View>(ViewIds.countdown_days)
    private val daysLabel = daysContainer?.findViewById<TextView>(ViewIds.countdown_label)
    private val hoursContainer = itemView.findViewById<View>(ViewIds.countdown_hours)
    private val hoursLabel = hoursContainer?.findViewById<TextView>(ViewIds.countdown_label)
    private val minutesContainer = itemView.findViewById<View>(ViewIds.countdown_minutes)
    private val minutesLabel = minutesContainer?.findViewById<TextView>(ViewIds.countdown_label)
    private val remindCtaView = itemView.findViewById<View>(ViewIds.remind_me_cta)
    private val remindCtaText = itemView.findViewById<TextView>(ViewIds.remind_me_cta_text)
    private val remindCtaIcon = itemView.findViewById<ImageView>(ViewIds.remind_me_cta_icon)
    private val moreInfoCta = itemView.findViewById<TextView>(ViewIds.more_info_cta)

    /**
     * Target instant read on each tick; while it is null, ticks change nothing.
     */
    private var countdownTo: Date? = null
    /**
     * Current interval subscription, kept so a rebind can drop the previous timer before starting
     * another.
     */
    private var countdownDisposable: Disposable? = null


    private fun bindCountdownLabels(viewModel: CountdownBannerViewModel) {

        daysContainer?.findViewById<TextView>(ViewIds.countdown_description)?.let {
            it.setText(itemView.resources.getString(StringResources.days_label))
        }
        hoursContainer?.findViewById<TextView>(ViewIds.countdown_description)?.let {
            it.setText(itemView.resources.getString(StringResources.hours_label))
        }
        minutesContainer?.findViewById<TextView>(ViewIds.countdown_description)?.let {
            it.setText(itemView.resources.getString(StringResources.minutes_label))
        }

        // Refresh the countdown once a minute on the main thread
        countdownDisposable?.let { disposable.remove(it) }
        // The remove just above also disposes the old timer, so a recycled holder never runs two;
        // the zero initial delay makes the first refresh come without waiting a minute.
        countdownDisposable = Observable.interval(0, 60, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                updateCountdown()
            })
        // Adding it to the shared CompositeDisposable lets its owner stop this timer together with
        // the others.
        countdownDisposable?.let { disposable.add(it) }
    }

    private fun bindClickListeners(viewModel: CountdownBannerViewModel) {
        remindCtaView?.setOnClickListener {
            // Analytics get the button text and the background size as "WxH", for example
            // "1080x540"; with no image view the size reads "nullxnull".
            val ctaName = remindCtaText?.text.toString()
            val size = backgroundImage?.width.toString() + "x" + backgroundImage?.height.toString()
            viewModel.trackCtaClick(ctaName, size)

            // Toggle: a set reminder is removed and an unset one is added, then the button is
            // repainted to the new state; items with no id skip the toggle but are still tracked.
            viewModel.itemId?.let { venueId ->
                when (remindersInteractor.isReminderSet(venueId)) {
                    true -> {
                        remindersInteractor.removeReminder(venueId)
                        updateReminderState(isSet = false)
                    }
                    false -> {
                        remindersInteractor.addReminder(venueId)
                        updateReminderState(isSet = true)
                    }
                }
            }
        }

        moreInfoCta?.setOnClickListener {
            val ctaName = moreInfoCta?.text.toString()
            val size = backgroundImage?.width.toString() + "x" + backgroundImage?.height.toString()
            viewModel.trackCtaClick(ctaName, size)

            navigateToDetail(viewModel, null)
        }
    }

    /**
     * Only changes the button's tint, icon, icon tint, text colour and label; the store is not
     * touched here.
     */
    private fun updateReminderState(isSet: Boolean) {
        if (isSet) {
            remindCtaView?.background?.setTint(ContextCompat.getColor(itemView.context, ColorResources.countdown_banner_cta_bg_active))
            remindCtaIcon?.setImageResource(DrawableRes.ic_reminder_filled_toolbar)
            remindCtaIcon?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(itemView.context, ColorResources.countdown_banner_cta_text_active))
            remindCtaText?.setTextColor(ContextCompat.getColor(itemView.context, ColorResources.countdown_banner_cta_text_active))
            remindCtaText?.setText(itemView.resources.getString(StringResources.reminder_set))
        } else {
            remindCtaView?.background?.setTint(ContextCompat.getColor(itemView.context, ColorResources.countdown_banner_cta_bg_inactive))
            remindCtaIcon?.setImageResource(DrawableRes.ic_reminder)
            remindCtaIcon?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(itemView.context, ColorResources.countdown_banner_cta_text_inactive))
            remindCtaText?.setTextColor(ContextCompat.getColor(itemView.context, ColorResources.countdown_banner_cta_text_inactive))
            remindCtaText?.setText(itemView.resources.getString(StringResources.remind_me))
        }
    }

    private fun loadBackgroundImage(viewModel: CountdownBannerViewModel) {
        // Determine device size and set promo flag
        val deviceSize = itemView.resources.isTablet()
        viewModel.desktopPromoEnabled = deviceSize

        // Load image
        backgroundImage?.let {
            // activeDrawable shows while the request runs, the loaded image replaces it on
            // success, and inactiveDrawable shows on error; enqueue returns at once and the
            // callbacks fire later.
            val imageRequest = ImageRequest.Builder(it.context)
                .data(viewModel.promoImageUri)
                .target (
                    onStart = { _ ->
                        it.setImageDrawable(activeDrawable)
                    },
                    onSuccess = { result ->
                        it.setImageDrawable(result)
                    },
                    onError = { _ ->
                        it.setImageDrawable(inactiveDrawable)
                    })
                .build()
            Coil.imageLoader(it.context).enqueue(imageRequest)
        }
    }

    private fun updateCountdownTarget(viewModel: CountdownBannerViewModel) {
        countdownTo = viewModel.countdownTo
        // Refreshes the labels at once so a bind does not wait for the next timer tick.
        if (countdownTo != null) {
            updateCountdown()
        }
    }

    private fun updateCountdown() {
        countdownTo?.let {
            // Milliseconds left until the target, measured against Clock2's current date.
            val delta = it.time - Clock2.default.date.time

            // Once the target has passed, the timer is disposed and the labels keep their last
            // values.
            if (delta < 0) {
                countdownDisposable?.dispose()
            } else {
                // One minute is added so the minutes round up: 1 d 2 h 30 min 20 s left becomes 1
                // d 2 h 31 min 20 s and shows 01, 02, 31; hours and minutes wrap at 24 and 60, but
                // days are not capped, so 120 days shows 120.
                val daysLeft = delta + TimeUnit.MINUTES.toMillis(1)
                daysLabel?.setText("%02d".format(TimeUnit.MILLISECONDS.toDays(daysLeft)))
                hoursLabel?.setText("%02d".format(TimeUnit.MILLISECONDS.toHours(daysLeft) % 24))
                minutesLabel?.setText("%02d".format(TimeUnit.MILLISECONDS.toMinutes(daysLeft) % 60))
            }
        }
    }

    override fun onUpdate(viewModel: ViewModel) {
        super.onUpdate(viewModel)

        // Only HomeCollectionItem carries banner items; anything else gets just the base update.
        if(viewModel !is HomeCollectionItem){
            return
        }

        // Every banner item rebinds the same views, so with several items the last one's values
        // and listeners win.
        viewModel.getViewItems().forEach { item ->
            when(item){
                is CountdownBannerViewModel -> {
                    bindCountdownLabels(item)
                    updateCountdownTarget(item)
                    loadBackgroundImage(item)
                    headlineView?.setText(item.sectionTitle)
                    bindClickListeners(item)
                    // The button state is read from the store on each bind, since a recycled
                    // holder may still show the previous item's state.
                    item.itemId?.let {
                        val isReminderSet = remindersInteractor.isReminderSet(it)
                        updateReminderState(isReminderSet)
                    }
                }
                else -> {
                    // Other item types are logged by class name and skipped.
                    Logger2.appLogger.warn("Unrecognized viewModel type. Expected: ${CountdownBannerViewModel::class.java.name}, but received: ${item?.javaClass?.name}")
                }
            }
        }
    }
}
