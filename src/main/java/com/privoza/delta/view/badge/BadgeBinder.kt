/*
 * Draws badges into a wrapper view and its label, either once from a single badge or again and
 * again from a source's stream. Each badge from a source arrives on the main thread and goes
 * through the same drawing method. Only one subscription is kept at a time, and reset ends it.
 */
package com.privoza.delta.view.badge

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.privoza.delta.dcgdelta.R
import com.privoza.delta.view.badge.source.BadgeSource

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

class BadgeBinder(private val badgeWrapperView: View?) : IBadgeBinder {

    private val badgeLabelView: TextView? =
        badgeWrapperView?.findViewById(R.id.contentBadgeLabel)

    /**
     * Starts already disposed, so the first bind or a reset can dispose it safely.
     */
    private var disposable: Disposable = Disposables.disposed()

    override fun bind(badgeSource: BadgeSource) {
        // Drops the previous source's subscription, so a reused view never shows badges from two
        // sources.
        disposable.dispose()
        disposable = badgeSource.badgeStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::bind)
    }

    override fun bind(badge: Badge) {
        badgeWrapperView?.run wrapper@{
            // Null text becomes empty, so the visibility check below hides the badge.
            val text = badge.getText(resources) ?: ""
            badgeLabelView?.run {
                this.text = text
                setBackgroundResource(badge.background)
                setTextColor(ContextCompat.getColor(this@wrapper.context, badge.textColor))
            }
            // Blank text such as "  " also hides the whole wrapper.
            visibility = if (text.isNotBlank()) View.VISIBLE else View.GONE
        }
    }

    override fun reset() {
        disposable.dispose()
    }

}
