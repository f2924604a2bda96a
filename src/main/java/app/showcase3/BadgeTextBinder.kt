/*
 * Shows a live badge's text and colours in an optional title view. bindSource replaces any earlier
 * subscription and sends each emitted badge to bind on the main thread, so only the most recently
 * bound source drives the view.
 */
package app.showcase3

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ui.instrumentation.ViewInstrumentation
import badge.BadgeProvider
import com.privoza.delta.view.badge.Badge
import com.privoza.delta.view.badge.BadgeBinder
import com.privoza.delta.view.badge.LiveBadge

class BadgeTextBinder(
        private val titleView: TextView?
) : BadgeBinder {

    /**
     * Starts as an already-disposed handle so the first bindSource can dispose it without a null
     * check.
     */
    private var badgeDisposable: io.reactivex.disposables.Disposable = io.reactivex.disposables.Disposables.disposed()

    override fun bindSource(badgeSource: BadgeProvider) {
        badgeDisposable.dispose()
        badgeDisposable = badgeSource.badge2
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(::bind)
    }

    fun bind(badge: Badge) {
        // Badges that are not LiveBadge leave the view untouched.
        if (badge is LiveBadge) {
            titleView?.let { textView ->
                val badgeText = badge.getText(textView.resources) ?: ""

                ViewInstrumentation.setTextCharSequence(textView, badgeText)
                textView.setBackgroundResource(badge.backgroundResId)
                textView.setTextColor(ContextCompat.getColor(textView.context, badge.textColorResId))
                // A null text becomes empty and hides the view, as does whitespace-only text.
                textView.isVisible = badgeText.isNotBlank()
            }
        }
    }
}
