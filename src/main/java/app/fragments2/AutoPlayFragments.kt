/*
 * Static, Java-callable helpers that fragments use to read their argument Bundle, build lifecycle
 * observers bound to the category recycler view, and get per-section view models. Both observer
 * helpers pass the recycler lookup as a lambda, so the view is found only when the observer
 * invokes it, not when the helper is called. The argument getters fall back to an empty string,
 * false or zero when arguments are absent.
 */
package app.fragments2

import com.privoza.delta.common.accessibility.AccessibilityHelper
import app.accessibility.RecyclerAccessibilityBinder
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import app.collection.HomeScreenViewModel
import com.privoza.delta.autoplay.AutoPlayLifecycleObserver
import com.privoza.delta.autoplay.AutoPlayRecyclerView
import com.privoza.delta.common.policies.enforceOnStart
import app.resources15.ViewIds
import app.di6.ViewHost

abstract class AutoPlayFragments {
    companion object {
        @JvmStatic
        fun autoPlayObserver(viewTreeNode: ViewHost): LifecycleObserver = AutoPlayLifecycleObserver({
            // The cast throws ClassCastException if the view with this id is not an
            // AutoPlayRecyclerView.
            viewTreeNode.requireViewById(ViewIds.categoryRecyclerView) as AutoPlayRecyclerView
        })

        @JvmStatic
        fun getContentCacheId(fragment: Fragment): String {
            // Bundle.getString gives null for a missing key, so a missing key and null arguments
            // both become "".
            return fragment.arguments?.getString("ARG_CONTENT_CACHE_ID") ?: ""
        }

        @JvmStatic
        fun getContentUrl(fragment: Fragment): String {
            return fragment.arguments?.getString("ARG_CONTENT_URL") ?: ""
        }

        @JvmStatic
        fun isChannel(fragment: Fragment): Boolean {
            // getBoolean already returns false for a missing key, so the elvis only covers null
            // arguments.
            return fragment.arguments?.getBoolean("ARG_IS_CHANNEL") ?: false
        }

        @JvmStatic
        fun getSectionIndex(fragment: Fragment): Int {
            // getInt returns 0 for a missing key, so 0 means either section 0 or no value set.
            return fragment.arguments?.getInt("ARG_SECTION_INDEX") ?: 0
        }

        @JvmStatic
        fun getSectionName(fragment: Fragment): String {
            return fragment.arguments?.getString("ARG_SECTION_NAME") ?: ""
        }

        /**
         * The binder needs only a plain RecyclerView, and the returned observer is whatever
         * enforceOnStart builds from it.
         */
        @JvmStatic
        fun autoPlayObserverWithAccessibility(viewTreeNode: ViewHost, accessibilityHelper: AccessibilityHelper): LifecycleObserver =
            RecyclerAccessibilityBinder({
                viewTreeNode.requireViewById(ViewIds.categoryRecyclerView) as RecyclerView
            }, accessibilityHelper)
                .enforceOnStart()

        /**
         * Keying by sectionName means sibling fragments under the same parent with equal names
         * share one instance. requireParentFragment throws IllegalStateException when the fragment
         * is not nested.
         */
        @JvmStatic
        fun getSectionViewModel(
            fragment: Fragment,
            factory: HomeScreenViewModel.Factory,
            sectionName: String
        ): HomeScreenViewModel {
            // one view model per section, scoped to the parent fragment
            return ViewModelProvider(fragment.requireParentFragment(), factory)
                .get(sectionName, HomeScreenViewModel::class.java)

        }
    }
}
