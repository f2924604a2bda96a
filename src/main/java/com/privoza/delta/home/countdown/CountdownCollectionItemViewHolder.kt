/*
 * Binds one countdown banner in a home collection: a headline, a background image, the days, hours
 * and minutes left until a target date, a reminder toggle and a more-info button. bind walks the
 * collection's child view models and, for each countdown child, labels the three time groups,
 * starts a once-a-minute ticker, draws the remaining time at once, loads the image and wires the
 * clicks. The ticker and that first draw both go through updateTime, which reads the countdownDate
 * field shared between them. The reminder state is read from the reminders interactor at bind time
 * and flipped on each tap, and updateReminderCTA keeps the button's look in step with it.
 */
package com.privoza.delta.home.countdown

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel

import com.privoza.delta.analytics.picasso.PicassoLoader
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.view.viewholder.CollectionItemViewHolder
import com.privoza.delta.home.foundation.viewmodel.CollectionItemsViewModel
import com.privoza.delta.profile.ProfileRemindersInteractor

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.Date
import java.util.concurrent.TimeUnit

import timber.log.Timber

class CountdownCollectionItemViewHolder(
    itemView: View,
    val disposable: CompositeDisposable,
    private val remindersInteractor: ProfileRemindersInteractor,
    navControllerProvider: NavControllerProvider,
    private val placeholderDrawable: Drawable?,
    private val fallbackDrawable: Drawable?
) : CollectionItemViewHolder(
    itemView,
    navControllerProvider,
    placeholderDrawable,
    fallbackDrawable
) {

    /**
     * The ticker currently feeding updateTime; updateTime disposes it once the target time has
     * passed.
     */
    private var timeDisposable: Disposable? = null
    /**
     * Target time read by every tick; null means there is nothing to count down to.
     */
    private var countdownDate: Date? = null

    private val headline: TextView? = itemView.findViewById(R.id.countdown_headline)
    private val backgroundImage: ImageView? = itemView.findViewById(R.id.countdown_background_image)
    private val daysView: View? = itemView.findViewById(R.id.countdown_days)
    /**
     * All three groups use the same label ids, so each amount view is looked up inside its own
     * group and not in itemView.
     */
    private val daysAmountView: TextView? = daysView?.findViewById(R.id.countdown_label)
    private val hoursView: View? = itemView.findViewById(R.id.countdown_hours)
    private val hoursAmountView: TextView? = hoursView?.findViewById(R.id.countdown_label)
    private val minutesView: View? = itemView.findViewById(R.id.countdown_minutes)
    private val minutesAmountView: TextView? = minutesView?.findViewById(R.id.countdown_label)
    private val reminderCtaView: View? = itemView.findViewById(R.id.remind_me_cta)
    private val reminderCtaText: TextView? = itemView.findViewById(R.id.remind_me_cta_text)
    private val reminderCtaIcon: ImageView? = itemView.findViewById(R.id.remind_me_cta_icon)
    private val moreInfoCta: TextView? = itemView.findViewById(R.id.more_info_cta)

    /**
     * Every countdown child writes to the same views and replaces the ticker, so if several are
     * present the last one's values remain on screen.
     */
    override fun bind(viewModel: ViewModel) {
        super.bind(viewModel)
        if (viewModel !is CollectionItemsViewModel) {
            return
        }
        viewModel.collectionItemViewModels.forEachIndexed { index, childViewModel ->
            if (childViewModel is CountdownCollectionItemViewModel) {
                // The ticker is started before countdownDate is set. Its first tick runs on a
                // background scheduler and is then posted to the main thread, so it only reaches
                // updateTime after this bind returns.
                setupCountdownTimer(childViewModel)
                loadCountdownTimer(childViewModel)
                loadBackgroundImage(childViewModel)
                headline?.text = childViewModel.headline
                setOnClickListeners(childViewModel)

                // Without a show code the button keeps whatever state it showed from an earlier
                // bind.
                childViewModel.idForShowCode?.let {
                    updateReminderCTA(remindersInteractor.isReminderSet(it))
                }
            } else {
                // The message names the runtime type of the child that was received.
                Timber.w("Unrecognized viewModel type. Expected: " + CountdownCollectionItemViewModel::class.java.name + ", but received: " + childViewModel::class.java.name)
            }
        }
    }

    private fun setupCountdownTimer(viewModel: CountdownCollectionItemViewModel) {
        daysView?.findViewById<TextView>(R.id.countdown_description)?.also {
            it.text = itemView.resources.getString(R.string.days_label)
        }
        hoursView?.findViewById<TextView>(R.id.countdown_description)?.also {
            it.text = itemView.resources.getString(R.string.hours_label)
        }
        minutesView?.findViewById<TextView>(R.id.countdown_description)?.also {
            it.text = itemView.resources.getString(R.string.minutes_label)
        }

        // Refresh the countdown once a minute
        timeDisposable?.let { disposable.remove(it) }
        // The first tick fires with no delay and later ticks follow every 60 seconds. observeOn
        // moves the view updates onto the main thread.
        timeDisposable = Flowable.interval(
            0,
            60L,
            TimeUnit.SECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateTime()
            }
            .also {
                // Adding the subscription to the shared composite lets its owner stop every ticker
                // at once. timeDisposable keeps the latest one; on a rebind the previous ticker
                // is removed from the composite and disposed before a new one starts.
                disposable.add(it)
            }
    }

    private fun loadCountdownTimer(viewModel: CountdownCollectionItemViewModel) {
        // A null date is stored as well, so updateTime does nothing on later ticks and the amount
        // views keep their previous text.
        countdownDate = viewModel.countdownTo
        if (countdownDate != null) {
            // Draws the time right away so the labels are filled before the ticker's first tick
            // reaches the main thread.
            updateTime()
        }
    }

    private fun loadBackgroundImage(viewModel: CountdownCollectionItemViewModel) {
        // isTablet is assigned on the view model before imageUri is read for the request.
        viewModel.isTablet = itemView.resources.isTablet()

        backgroundImage?.also {
            PicassoProvider.with(it.context).load(
                viewModel.imageUri.toString()
            )
                // Picasso takes a null drawable as "none"; its annotations only admit non-null ones.
                .apply { placeholderDrawable?.let { drawable -> placeholder(drawable) } }
                .apply { fallbackDrawable?.let { drawable -> error(drawable) } }
                .into(it)
        }
    }

    private fun setOnClickListeners(viewModel: CountdownCollectionItemViewModel) {
        reminderCtaView?.setOnClickListener {
            // The label is read before the toggle runs, so analytics records the text shown when
            // the user tapped. The size string looks like "1080x600", or "nullxnull" when the
            // layout has no background image view.
            viewModel.sendAnalytics(
                reminderCtaText?.text.toString(),
                "${backgroundImage?.width}x${backgroundImage?.height}"
            )
            viewModel.idForShowCode?.also {
                remindersInteractor.apply {
                    // Flips the current stored state and then repaints the button to match it.
                    // Without a show code the tap only sends analytics.
                    if (isReminderSet(it)) {
                        removeReminder(it)
                        updateReminderCTA(false)
                    } else {
                        addReminder(it)
                        updateReminderCTA(true)
                    }
                }
            }
        }
        moreInfoCta?.setOnClickListener {
            viewModel.sendAnalytics(
                moreInfoCta.text.toString(),
                "${backgroundImage?.width}x${backgroundImage?.height}"
            )
            // Sends analytics with the button's own text, then opens the detail view through the
            // inherited helper.
            navigateToTheDetailView(viewModel, null)
        }
    }

    /**
     * The active state uses the filled icon and the reminder-set text, and the inactive state uses
     * the outline icon and the remind-me text. In both states the icon is tinted with the same
     * color as the text.
     */
    private fun updateReminderCTA(isSet: Boolean) {
        if (isSet) {
            reminderCtaView?.background?.setTint(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.countdown_banner_cta_bg_active
                )
            )
            reminderCtaIcon?.setImageResource(R.drawable.ic_reminder_filled_toolbar)
            reminderCtaIcon?.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.countdown_banner_cta_text_active
                )
            )
            reminderCtaText?.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.countdown_banner_cta_text_active
                )
            )
            reminderCtaText?.text = itemView.resources.getString(R.string.reminder_set)
        } else {
            reminderCtaView?.background?.setTint(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.countdown_banner_cta_bg_inactive
                )
            )
            reminderCtaIcon?.setImageResource(R.drawable.ic_reminder)
            reminderCtaIcon?.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.countdown_banner_cta_text_inactive
                )
            )
            reminderCtaText?.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.countdown_banner_cta_text_inactive
                )
            )
            reminderCtaText?.text = itemView.resources.getString(R.string.remind_me)
        }
    }

    private fun updateTime() {
        countdownDate?.also {
            // Milliseconds left until the target time. An exact zero is not negative, so it still
            // draws "00 00 01".
            var diff = it.time - DateProvider.SYSTEM.now.time
            if (diff < 0) {
                // Once the target has passed, the ticker stops and the labels keep the last values
                // they showed.
                timeDisposable?.dispose()
                return
            }
            // Round up so the last partial minute still shows as one minute
            diff += TimeUnit.MINUTES.toMillis(1)
            // Days are not wrapped. "%02d" only sets a minimum width, so a count of 100 or more
            // days prints three digits.
            val days = TimeUnit.MILLISECONDS.toDays(diff)
            val hours =
                TimeUnit.MILLISECONDS.toHours(diff) % 24
            // Example: 1 day, 2 h, 30 min and 20 s left becomes 1 d 2 h 31 min 20 s after
            // rounding, which gives 1, 26 % 24 = 2 and 1591 % 60 = 31. The labels then show "01",
            // "02" and "31". Thirty seconds left shows "00", "00", "01".
            val minutes =
                TimeUnit.MILLISECONDS.toMinutes(diff) % 60

            daysAmountView?.text = String.format("%02d", days)
            hoursAmountView?.text = String.format("%02d", hours)
            minutesAmountView?.text = String.format("%02d", minutes)
        }
    }

}
