/*
 * Draws a showcase call-to-action icon and keeps the reminder icon in step with reminder changes.
 * The constructor subscribes to remindersState on the main thread. It adds that subscription to
 * the given CompositeDisposable, so whoever owns that disposable ends it. Both bind and each
 * reminder emission go through updateView. updateView renders the last bound cta: it sets
 * visibility and alpha, then picks the drawable for the icon type.
 */
package com.privoza.delta.home.showcase.experiment.binders.implementations.cta

import android.view.View
import android.widget.ImageView
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.showcase.view.ShowcaseCtaBinder
import com.privoza.delta.home.showcase.viewmodel.ShowcaseCta
import com.privoza.delta.profile.ProfileRemindersInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class RedesignedCtaBinder(
    disposable: CompositeDisposable,
    private val remindersInteractor: ProfileRemindersInteractor,
    private val ctaIcon: ImageView
) : ShowcaseCtaBinder {

    /**
     * Holds the last bound cta. It is null until bind is called, and it is re-read on every
     * reminder emission.
     */
    private var cta: ShowcaseCta? = null

    init {
        disposable.add(
            remindersInteractor.remindersState
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateView() }
        )
    }

    override fun bind(cta: ShowcaseCta?) {
        this.cta = cta
        updateView()
    }

    /**
     * Visibility is set to VISIBLE before the when, so the None branch must set GONE afterwards. A
     * faded cta draws at 0.5 alpha, and any other cta at full alpha.
     */
    private fun updateView() {
        cta?.apply {
            ctaIcon.visibility = View.VISIBLE
            val alpha = if(faded) 0.5f else 1f
            ctaIcon.alpha = alpha

            when (icon) {
                ShowcaseCta.Icon.None -> ctaIcon.visibility = View.GONE
                ShowcaseCta.Icon.Lock -> {
                    ctaIcon.visibility = View.VISIBLE
                    ctaIcon.setImageResource(R.drawable.ic_locked)
                }
                ShowcaseCta.Icon.Play -> {
                    ctaIcon.visibility = View.VISIBLE
                    ctaIcon.setImageResource(R.drawable.ic_icon_play_redesign)
                }
                ShowcaseCta.Icon.Reminder -> {
                    ctaIcon.visibility = View.VISIBLE
                    updateReminderCta()
                }
            }
        } ?: run {
            ctaIcon.visibility = View.GONE
        }
    }

    /**
     * Picks the active or inactive alert drawable from isReminderSet. Because updateView reruns on
     * each remindersState emission, the icon follows reminder changes for the same houseId.
     */
    private fun updateReminderCta() {
        val houseId = cta?.houseId ?: ""
        if (remindersInteractor.isReminderSet(houseId)) {
            ctaIcon.setImageResource(R.drawable.ic_alert_active_redesign)
        } else {
            ctaIcon.setImageResource(R.drawable.ic_alert_inactive_redesign)
        }
    }

}
