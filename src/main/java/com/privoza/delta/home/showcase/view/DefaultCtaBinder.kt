/*
 * Shows a showcase CTA on a root view, a text view and an icon, and keeps it in step with reminder
 * state. bind stores the CTA and redraws. The subscription made at construction redraws again on
 * the main thread whenever remindersState emits, reusing the stored CTA. Each redraw sets
 * visibility, title, fading, the icon by kind, and colours chosen by whether a reminder is set for
 * the CTA's houseId.
 */
package com.privoza.delta.home.showcase.view

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.showcase.viewmodel.ShowcaseCta
import com.privoza.delta.profile.ProfileRemindersInteractor

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

internal class DefaultCtaBinder(
    disposable: CompositeDisposable,
    private val remindersInteractor: ProfileRemindersInteractor,
    private val ctaRootView: View,
    private val ctaTextView: TextView,
    private val ctaIcon: ImageView,
    private val stringProvider: StringProvider
) : ShowcaseCtaBinder {

    /**
     * Holds the last bound CTA so that reminder-state emissions can redraw without a new bind.
     * Null means hidden.
     */
    private var cta: ShowcaseCta? = null

    /**
     * Observing on the main thread is needed because updateView touches views. The disposable
     * belongs to the caller and is not cleared here.
     */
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
     * Copies the field into a local value so the null check smart-casts and one CTA is used for
     * the whole redraw.
     */
    private fun updateView() {
        val cta = this.cta

        if (cta != null) {
            ctaRootView.visibility = View.VISIBLE
            ctaTextView.text = cta.title
            // A faded CTA dims both text and icon to half opacity.
            val alpha = if (cta.faded) 0.5f else 1.0f
            ctaTextView.alpha = alpha
            ctaIcon.alpha = alpha

            when (cta.icon) {
                ShowcaseCta.Icon.Lock -> {
                    ctaIcon.visibility = View.VISIBLE
                    ctaIcon.setImageResource(R.drawable.ic_locked)
                }

                ShowcaseCta.Icon.Play -> {
                    ctaIcon.visibility = View.VISIBLE
                    ctaIcon.setImageResource(R.drawable.ic_showcase_play)
                }

                // The Reminder kind replaces both the icon and the title text set above with
                // reminder-specific ones.
                ShowcaseCta.Icon.Reminder -> {
                    ctaIcon.visibility = View.VISIBLE
                    updateReminderCta()
                }

                ShowcaseCta.Icon.None -> ctaIcon.visibility = View.GONE

                else -> { /* NO-OP */
                }
            }
            // Colours are applied for every icon kind, based only on the reminder state of the
            // CTA's houseId.
            updateCtaColors()

        } else {
            ctaRootView.visibility = View.GONE
        }
    }

    /**
     * Uses the reminder state for the current CTA's houseId, with null passed as an empty string,
     * to pick the filled icon with "reminder set" text or the outline icon with "remind me" text.
     */
    private fun updateReminderCta() {
        if (remindersInteractor.isReminderSet(cta?.houseId.orEmpty())) {
            ctaIcon.setImageResource(R.drawable.ic_reminder_filled_toolbar)
            ctaTextView.text = stringProvider.getString(R.string.reminder_set)
        } else {
            ctaIcon.setImageResource(R.drawable.ic_reminder)
            ctaTextView.text = stringProvider.getString(R.string.remind_me)
        }
    }

    /**
     * When a reminder is set, text and icon get the active colour and the background is tinted
     * white. Otherwise they get the inactive colour on the CTA background colour. The root view's
     * background must be non-null for setTint.
     */
    private fun updateCtaColors() {
        val ctx = ctaRootView.context
        if (remindersInteractor.isReminderSet(cta?.houseId.orEmpty())) {
            val textColor: Int = ctx.getColor(R.color.showcase_cta_text_active)
            ctaTextView.setTextColor(textColor)
            ctaIcon.imageTintList = ColorStateList.valueOf(textColor)
            ctaRootView.background.setTint(ctx.getColor(R.color.white));
        } else {
            val textColor: Int = ctx.getColor(R.color.showcase_cta_text_inactive)
            ctaTextView.setTextColor(textColor)
            ctaIcon.imageTintList = ColorStateList.valueOf(textColor)
            ctaRootView.background.setTint(ctx.getColor(R.color.showcase_cta_bg));
        }
    }
}
