/*
 * Shows live badge text on an optional TextView by following a badge stream whose items arrive on
 * the main thread; only the latest bind(BadgeSource) call keeps a subscription.
 */
package com.privoza.delta.home.showcase.experiment.binders.implementations

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.privoza.delta.view.badge.Badge
import com.privoza.delta.view.badge.IBadgeBinder
import com.privoza.delta.view.badge.LiveBadge
import com.privoza.delta.view.badge.source.BadgeSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

class RedesignedBadgeBinder(private val badgeWrapperView: TextView?) : IBadgeBinder {

    /**
     * Starts already disposed, so the first dispose in bind does nothing.
     */
    private var disposable: Disposable = Disposables.disposed()

    override fun bind(badgeSource: BadgeSource) {
        disposable.dispose()
        disposable = badgeSource.badgeStream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::bind)
    }

    override fun bind(badge: Badge) {
        // Other badge kinds leave the view as it was.
        if (badge is LiveBadge) {
            badgeWrapperView?.run {
                val badgeText = badge.getText(resources) ?: ""
                text = badgeText
                setBackgroundResource(badge.background)
                setTextColor(ContextCompat.getColor(context, badge.textColor))
                // Null or blank text hides the wrapper.
                visibility = if (badgeText.isNotBlank()) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Stops updates without clearing what the view shows.
     */
    override fun reset() {
        disposable.dispose()
    }
}
