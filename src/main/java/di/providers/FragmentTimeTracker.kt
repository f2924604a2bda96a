/*
 * Times onboarding screens by listening to fragment lifecycle callbacks and sends the durations to
 * OnboardingAnalytics. The j override stores a start time per fragment class, and the k override
 * removes it and reports the elapsed time for the five mapped screens. logFlowTime separately
 * reports time since this tracker was created.
 */
package di.providers

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.callbacks4.PaymentFragment
import plans.DateOfBirthFragment
import app.plans.selection.EmailPasswordFragment
import com.privoza.delta.d2c.onboarding.profile.PlanSelectionFragment
import app.subscriber.name.SubscriberNameFragment

class FragmentTimeTracker(
    private val onBoardingAnalytics: OnboardingAnalytics
) : FragmentManager.FragmentLifecycleCallbacks() {
    /**
     * Set at construction, so the whole flow is timed from when this tracker was created.
     */
    private val startTime = System.currentTimeMillis()
    /**
     * Keyed by class, so a second fragment of the same class overwrites the first one's start.
     */
    private val fragmentStartTimes = mutableMapOf<Class<*>, Long>()

    private fun screenNameFor(fragment: Fragment): String? {
        return when (fragment) {
            is PlanSelectionFragment -> "plan_selection"
            is EmailPasswordFragment -> "email_password_registration"
            is DateOfBirthFragment -> "date_of_birth_selection"
            is SubscriberNameFragment -> "username_selection"
            is PaymentFragment -> "payment_selection"
            else -> null
        }
    }

    // Remembers when a fragment of this class started
    override fun j(fragmentManager: FragmentManager, fragment: Fragment, bundle: Bundle?) {
        super.j(fragmentManager, fragment, bundle)
        // Recorded for every fragment, tracked or not, since the screen check only happens in k.
        fragmentStartTimes[fragment.javaClass] = System.currentTimeMillis()
    }

    // Reports the elapsed time for tracked onboarding screens
    override fun k(fragmentManager: FragmentManager, fragment: Fragment) {
        super.k(fragmentManager, fragment)
        // Unmapped fragments stop here, and their stored start times stay in the map.
        val screenName = screenNameFor(fragment) ?: return
        // Removing the entry means each start is reported at most once, and a k call with no
        // stored start logs nothing.
        fragmentStartTimes.remove(fragment.javaClass)?.let { startTime ->
            val duration = System.currentTimeMillis() - startTime
            onBoardingAnalytics.logScreenLoadTime(screenName, duration)
        }
    }
    /**
     * Can be called more than once, and each call reports the time since construction.
     */
    fun logFlowTime() {
        val duration = System.currentTimeMillis() - startTime
        onBoardingAnalytics.logPurchaseFlowTime(duration)
    }
}
