/*
 * Drives one CTA ImageView's icon, opacity and visibility from the latest ShowcaseCta passed to
 * bind and from the reminders store. bind stores the CTA and redraws at once. The init
 * subscription redraws on the main thread whenever remindersState emits, so a reminder icon
 * switches between active and inactive without a new bind. The subscription is added to the
 * caller's CompositeDisposable, so it lives until the caller disposes it.
 */
package app.reminders.ui

import android.view.View
import android.widget.ImageView
import app.sylanor.ShowcaseCta
import app.profile.ShowRemindersStore
import app.resources15.DrawableRes
import app.showcase.CtaBinding
import io.reactivex.disposables.CompositeDisposable

/**
 * Binder that handles a reminder CTA icon state machine to control its display.
 * It is responsible for switching states with respect to current ViewState and reminders state.
 */
class ReminderCtaIcon (
        disposable: CompositeDisposable,
        private val remindersInteractor: ShowRemindersStore,
        private val ctaIcon: ImageView
): CtaBinding {

    /**
     * Null until the first bind; while null, every redraw hides the icon.
     */
    private var viewState: ShowcaseCta? = null

    init {
        disposable.add(remindersInteractor.remindersState
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    updateVisibility()
                })
    }

    private fun updateIcon() {
        val reminder = viewState?.houseId ?: ""
        // The store is queried at draw time, so the icon reflects reminder changes only on a bind
        // or a remindersState emission.
        if (remindersInteractor.isReminderSet(reminder)) {
            ctaIcon.setImageResource(DrawableRes.ic_alert_active_redesign)
        } else {
            ctaIcon.setImageResource(DrawableRes.ic_alert_inactive_redesign)
        }
    }

    private fun updateVisibility() {
        val cta = viewState
        if (cta != null) {
            ctaIcon.visibility = View.VISIBLE
            // Opacity is applied before the icon type is checked, so it is also set for None even
            // though that icon is hidden.
            ctaIcon.alpha = if (cta.faded) 0.5f else 1.0f
            when (cta.icon) {
                ShowcaseCta.IconType.Lock -> {
                    ctaIcon.visibility = View.VISIBLE
                    ctaIcon.setImageResource(DrawableRes.ic_locked)
                }
                ShowcaseCta.IconType.Reminder -> {
                    ctaIcon.visibility = View.VISIBLE
                    updateIcon()
                }
                ShowcaseCta.IconType.Play -> {
                    ctaIcon.visibility = View.VISIBLE
                    ctaIcon.setImageResource(DrawableRes.ic_icon_play_redesign)
                }
                ShowcaseCta.IconType.None -> {
                    ctaIcon.visibility = View.GONE
                }
            }
        } else {
            ctaIcon.visibility = View.GONE
        }
    }

    /**
     * Can be called again when the view is reused. Each call replaces the stored CTA, and later
     * store emissions redraw from the new one.
     */
    override fun bind(cta: ShowcaseCta) {
        viewState = cta
        updateVisibility()
    }
}
