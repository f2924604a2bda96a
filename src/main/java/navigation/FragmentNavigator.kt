package navigation

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.resources15.ViewIds

/**
 * [FragmentHost] backed by the host activity's fragment back stack.
 */
class FragmentNavigator : FragmentHost {

    /**
     * The activity this navigator drives. Assigned once during [attach].
     */
    private lateinit var activity: FragmentActivity

    /**
     * These lateinit fields are set only in attach; any navigation call made before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentManager: FragmentManager
    private lateinit var fragmentContainer: View

    /**
     * Optional second view that is hidden when a fragment screen is shown. May be null when
     * the host activity has only one content container.
     */
    private var secondaryView: View? = null

    /**
     * Binds the navigator to [activity] and its top-level content views. A listener is
     * registered on the [FragmentManager] to finish the activity when the back stack empties.
     *
     * @param activity The host activity (also used to finish itself on empty-stack back).
     * @param fragmentContainer The view made visible when a fragment is shown.
     * @param secondaryView An optional secondary view hidden when a fragment is shown.
     */
    fun attach(activity: FragmentActivity, fragmentContainer: View, secondaryView: View? = null) {
        this.activity = activity
        this.fragmentManager = activity.supportFragmentManager
        this.fragmentContainer = fragmentContainer
        this.secondaryView = secondaryView
        val manager = fragmentManager
        // The listener captures this activity and manager, so the activity finishes as soon as its
        // back stack drops to zero entries.
        manager.addOnBackStackChangedListener {
            finishWhenStackEmpty(manager, activity)
        }
    }

    override fun showFragment(
        fragmentManagerTag: String,
        enterAnim: Int,
        exitAnim: Int,
        popEnterAnim: Int,
        popExitAnim: Int,
        popUpToLast: Boolean,
        fragMaker: () -> Fragment
    ) {
        // The container is made visible and the secondary view hidden before the transaction, even
        // when popUpToLast also runs.
        fragmentContainer.visibility = View.VISIBLE
        secondaryView?.visibility = View.GONE
        if (popUpToLast) {
            fragmentManager.j1(0, 1)
        }
        val transaction = fragmentManager.beginTransaction()
        transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
        // Every fragment built here is retained across configuration changes.
        val fragment = fragMaker().apply {
            retainInstance = true
        }
        transaction.t(ViewIds.fragment_container, fragment, fragmentManagerTag)
        // The back-stack entry uses the same tag as the fragment, so both can be found by that one
        // name.
        transaction.g(fragmentManagerTag)
        transaction.i()
    }

    override fun isShowing(fragmentManagerTag: String): Boolean {
        val currentFragment = fragmentManager.findFragmentById(ViewIds.fragment_container)
        val testFragment = fragmentManager.findFragmentByTag(fragmentManagerTag)
        // When neither lookup finds a fragment, both sides are null and equal, so the non-null
        // check is what makes the answer false.
        return currentFragment == testFragment && currentFragment != null
    }

    override fun onBackPressed() {
        // Back pops only while more than one entry remains; on the last entry the activity
        // finishes instead of showing an empty container.
        if (fragmentManager.backStackEntryCount > 1) {
            fragmentManager.i1()
        } else {
            activity.finish()
        }
    }

    private fun finishWhenStackEmpty(fragmentManager: FragmentManager, activity: FragmentActivity) {
        if (fragmentManager.backStackEntryCount == 0) {
            activity.finish()
        }
    }
}
