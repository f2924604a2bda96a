/*
 * Measures onboarding screen load times from fragment lifecycle callbacks. It stores a start
 * timestamp for each fragment class when that fragment is pre-created. When a fragment resumes and
 * maps to a known page name, it reports the time since that timestamp to OnBoardingAnalytics. A
 * separate total runs from when this object is constructed to the call to onCompleteOnBoarding.
 */
package com.privoza.delta.d2c.analytics

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.privoza.delta.d2c.onboarding.PaymentFragment
import com.privoza.delta.d2c.onboarding.profile.BirthdateEntryFragment
import com.privoza.delta.d2c.onboarding.profile.PasswordCreationFragment
import com.privoza.delta.d2c.onboarding.profile.PlanSelectionFragment
import com.privoza.delta.d2c.onboarding.usersetup.NameUserFragment

import javax.inject.Inject

class OnBoardingInstrumentation @Inject constructor(val onBoardingAnalytics: OnBoardingAnalytics) : FragmentManager.FragmentLifecycleCallbacks() {

    /**
     * Set at construction, so the total onboarding time counts from when this object is created.
     */
    private val startTime = System.currentTimeMillis()
    private val fragmentsToBeInstrumented = mutableMapOf<Class<out Fragment>, Long>()

    override fun onFragmentPreCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        super.onFragmentPreCreated(fm, f, savedInstanceState)
        // Keyed by class rather than instance, so a second fragment of the same class pre-created
        // before the first resumes replaces the earlier timestamp.
        fragmentsToBeInstrumented[f.javaClass] = System.currentTimeMillis()
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        super.onFragmentResumed(fm, f)

        val trackablePageName = f.getTrackablePageName() ?: return
        // Removing the entry makes each pre-creation report at most once; for example, pre-created
        // at 1000 ms and resumed at 1350 ms reports 350, and a later resume with no new
        // pre-creation reports nothing.
        val l = fragmentsToBeInstrumented.remove(f.javaClass)
        if (l != null) {
            val elapsedTime = System.currentTimeMillis() - l
            onBoardingAnalytics.onPageLoad(trackablePageName, elapsedTime)
        }
    }

    fun onCompleteOnBoarding() {
        val elapsedTime = System.currentTimeMillis() - startTime
        onBoardingAnalytics.onCompleteOnBoarding(elapsedTime)
    }

    /**
     * Only the five listed fragment types return a name; any other fragment gets null, so its
     * resume is ignored.
     */
    private fun Fragment.getTrackablePageName(): String? {
        return when (this) {
            is PlanSelectionFragment -> "plan_selection"
            is PasswordCreationFragment -> "email_password_registration"
            is BirthdateEntryFragment -> "date_of_birth_selection"
            is NameUserFragment -> "username_selection"
            is PaymentFragment -> "payment_selection"
            else -> null
        }
    }
}
