/*
 * Renders a call-to-action button whose icon, label and colours follow both the bound CallToAction
 * and the current reminder state. The constructor subscribes to remindersState on the main thread
 * and renders again on every emission. It adds that subscription to the caller's
 * CompositeDisposable, which therefore controls its lifetime. bind stores the CTA and renders at
 * once. render reads only that stored value, so any emission before the first bind hides the root
 * view.
 */
package app.showcase

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.sylanor.CallToAction
import app.profile.ShowRemindersStore
import app.resources15.ColorResources
import app.resources15.DrawableRes
import app.resources15.StringResources
import app.ui.instrumentation.ViewInstrumentation
import com.privoza.delta.common.StringProvider

class ReminderCtaBinder(
    disposable: io.reactivex.disposables.CompositeDisposable,
    private val remindersInteractor: ShowRemindersStore,
    private val ctaRootView: View,
    private val ctaTextView: TextView,
    private val ctaIcon: ImageView,
    private val stringProvider: StringProvider
) : CtaBinderInt {
    /**
     * Last bound CTA; null or CallToAction.EMPTY hides the whole button.
     */
    private var reminder: CallToAction? = null

    init {
        with(remindersInteractor) {
            disposable.add(remindersState.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe { render() })
        }
    }

    private fun render() {
        val cta = reminder
        if (cta != null && cta != CallToAction.EMPTY) {
            ctaRootView.visibility = View.VISIBLE
            ViewInstrumentation.setTextCharSequence(ctaTextView, cta.title)
            // Faded CTAs draw their text and icon at half opacity.
            val alpha = if (cta.isFaded) 0.50f else 1.0f
            ctaTextView.alpha = alpha
            ctaIcon.alpha = alpha
            when (cta.icon) {
                CallToAction.ShowcaseIcon.None -> ctaIcon.visibility = View.GONE
                CallToAction.ShowcaseIcon.Lock -> {
                    ctaIcon.visibility = View.VISIBLE
                    ctaIcon.setImageResource(DrawableRes.ic_locked)
                }
                CallToAction.ShowcaseIcon.Reminder -> {
                    ctaIcon.visibility = View.VISIBLE
                    // Replaces the CTA title written above with the reminder-set or remind-me
                    // string, depending on whether this house has a reminder.
                    updateReminderLabel()
                }
                CallToAction.ShowcaseIcon.Play -> {
                    ctaIcon.visibility = View.VISIBLE
                    ctaIcon.setImageResource(DrawableRes.ic_showcase_play)
                }
            }
            // Runs for every icon, so a CTA with a lock or play icon also gets the active colours
            // when its house has a reminder set.
            updateColors()
        } else {
            ctaRootView.visibility = View.GONE
        }
    }

    private fun updateReminderLabel() {
        // A missing houseId is looked up as the empty string.
        if (remindersInteractor.isReminderSet(reminder?.houseId ?: "")) {
            ctaIcon.setImageResource(DrawableRes.ic_reminder_filled_toolbar)
            ViewInstrumentation.setTextCharSequence(ctaTextView, stringProvider.getString(StringResources.reminder_set))
        } else {
            ctaIcon.setImageResource(DrawableRes.ic_reminder)
            ViewInstrumentation.setTextCharSequence(ctaTextView, stringProvider.getString(StringResources.remind_me))
        }
    }

    private fun updateColors() {
        val context = ctaRootView.context
        if (remindersInteractor.isReminderSet(reminder?.houseId ?: "")) {
            // Active:
            val textColor = context.getColor(ColorResources.showcase_cta_text_active)
            ctaTextView.setTextColor(textColor)
            ctaIcon.imageTintList = ColorStateList.valueOf(textColor)
            // Tints the root's background drawable in place. The active state uses a white
            // background, with the active text colour on both text and icon.
            ctaRootView.background.setTint(context.getColor(ColorResources.white))
        } else {
            // Inactive (default):
            val textColor = context.getColor(ColorResources.showcase_cta_text_inactive)
            ctaTextView.setTextColor(textColor)
            ctaIcon.imageTintList = ColorStateList.valueOf(textColor)
            ctaRootView.background.setTint(context.getColor(ColorResources.showcase_cta_bg))
        }
    }

    override fun bind(cta: CallToAction?) {
        reminder = cta
        render()
    }
}
