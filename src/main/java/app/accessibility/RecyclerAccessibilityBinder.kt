package app.accessibility

import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.common.policies.Policy
import io.reactivex.rxjava3.disposables.Disposable

class RecyclerAccessibilityBinder(
    private val recyclerViewProvider: () -> RecyclerView,
    private val accessibilityHelper: AccessibilityHelper
) : Policy {

    /**
     * Each touch-exploration emission, including the first one on subscribe, rebinds every item;
     * callers must dispose the result.
     */
    override fun apply(): Disposable  {
        val recyclerView = recyclerViewProvider.invoke()
        return accessibilityHelper.observeTouchExploration()
            .subscribe {
                recyclerView.adapter?.notifyDataSetChanged()
            }
    }
}
