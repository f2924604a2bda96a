/*
 * Turns the configured onboarding screen models into the ordered list of fragments to show.
 * getOnboardingSteps walks the models in their given order, asks getFragmentForOnboardingScreen
 * for each one, and keeps a fragment only when the model is flagged for display and its type maps
 * to a fragment.
 */
package com.privoza.delta.onboarding.foundation.view.activity

import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import com.privoza.delta.configuration.models.OnboardingScreenModel
import com.privoza.delta.configuration.models.OnboardingScreenModel.OnboardingScreenType.FAVORITES
import com.privoza.delta.configuration.models.OnboardingScreenModel.OnboardingScreenType.PROFILE
import com.privoza.delta.configuration.models.OnboardingScreenModel.OnboardingScreenType.REMINDERS
import com.privoza.delta.onboarding.favorites.foundation.view.fragment.OnboardFavsFragment
import com.privoza.delta.onboarding.favorites.notification.OnboardNotifFragment
import com.privoza.delta.onboarding.profile.OnboardProfileFragment

class OnBoardingStepsHelper {



    fun getOnboardingSteps(onboardingScreenModels: List<OnboardingScreenModel>) : List<Fragment>{
        val fragmentList = mutableListOf<Fragment>()

        println( "onboardingScreenModels size " + onboardingScreenModels.size)
        for (onboardingScreenModel in onboardingScreenModels) {
            val fragment = getFragmentForOnboardingScreen(onboardingScreenModel)
            println("fragment is null " + (fragment == null))
            // A fragment is built even for a hidden screen and then dropped, and an unmapped type
            // gives null, so an empty or fully hidden input returns an empty list.
            if (onboardingScreenModel.shouldDisplay && fragment != null) {
                fragmentList.add(fragment)
            }

        }
        return fragmentList
    }

    @VisibleForTesting
    fun getFragmentForOnboardingScreen(screen: OnboardingScreenModel): Fragment?  {
        // Only PROFILE, REMINDERS and FAVORITES yield fragments; any other resolved type gives
        // null.
        val type = OnboardingScreenModel.OnboardingScreenType.from(screen.name)
        return when (type) {
            PROFILE -> OnboardProfileFragment.getInstance(false)
            REMINDERS -> OnboardNotifFragment.getInstance()
            FAVORITES -> OnboardFavsFragment.getNewInstance()
            else -> null
        }
    }

}
