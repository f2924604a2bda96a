/*
 * Declares the injection entry points for WelcomeFragment, LaunchActivity and
 * NationOnboardingActivity and a set of lifecycle observers. Owner lets any holder expose the
 * component to its callers.
 */
package com.briveria.foxnation

import androidx.lifecycle.LifecycleObserver
import com.briveria.foxnation.activity.LaunchActivity
import com.briveria.foxnation.onboarding.WelcomeFragment
import com.briveria.foxnation.onboarding.redesign.NationOnboardingActivity

interface FoxNationComponent {
    interface Owner {
        val foxNationComponent: FoxNationComponent
    }

    fun inject(welcomeFragment: WelcomeFragment)

    fun inject(launchActivity: LaunchActivity)

    val lifecycleObservers: MutableSet<LifecycleObserver>

    fun inject(nationOnboardingActivity: NationOnboardingActivity)
}
