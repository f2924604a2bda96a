/*
 * Forces a full rebind of a RecyclerView's rows on every emission of the screen-reader state.
 */
package app.accessibility

import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.accessibility.AccessibilityHelper
import io.reactivex.disposables.Disposable

class RecyclerAccessibilityBinder(
    private val recyclerViewProvider: () -> RecyclerView,
    private val accessibilityHelper: AccessibilityHelper
) : Policy {

    override fun apply(): Disposable  {
        // The view is resolved once per apply call. The returned Disposable must be disposed to
        // stop rebinding. An emission with no adapter attached does nothing.
        val recyclerView = recyclerViewProvider.invoke()
        return accessibilityHelper.getScreenReaderEnabledState()
            .subscribe {
                recyclerView.adapter?.notifyDataSetChanged()
            }
    }
}
