package binder

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resources15.ViewIds
import badge.BadgeProvider
import com.privoza.delta.view.badge.Badge
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/**
 * Shows a badge in the content badge wrapper; blank text hides the wrapper.
 */
class ContentBadgeBinder(private val badgeWrapperView: View?) : BadgeBinder {

    private val badgeLabelView: TextView? =
        badgeWrapperView?.findViewById(ViewIds.contentBadgeLabel)

    /**
     * Starts already disposed so the first bind and clear can dispose it without a null check.
     */
    private var disposable: Disposable = Disposables.disposed()

    /**
     * Disposing first stops an older stream from overwriting this provider's badges after the view
     * is rebound.
     */
    override fun bind(badgeProvider: BadgeProvider) {
        disposable.dispose()
        // Emissions are moved to the main thread because bind touches views.
        disposable = badgeProvider.getBadge()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::bind)
    }

    override fun bind(badge: Badge) {
        badgeWrapperView?.run wrapper@{
            // Null text becomes empty so the label is cleared and the wrapper hidden.
            val text = badge.getText(resources) ?: ""
            badgeLabelView?.run {
                this.text = text
                setBackgroundResource(badge.background)
                setTextColor(ContextCompat.getColor(this@wrapper.context, badge.textColor))
            }
            visibility = if (text.isNotBlank()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Stops stream updates; the badge currently shown stays as it is.
     */
    override fun clear() {
        disposable.dispose()
    }
}
