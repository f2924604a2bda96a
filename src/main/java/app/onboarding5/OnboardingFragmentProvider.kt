/*
 * Maps onboarding screen models to fragments using the screen type parsed from each model's name.
 * screenFragment returns null for any type other than favorites, profile and reminders.
 * getFragments keeps, in input order, only the models with shouldDisplay set that map to a
 * fragment.
 */
package app.onboarding5

import androidx.fragment.app.Fragment
import com.privoza.delta.configuration.models.OnboardingScreenModel
import reminders.RemindersFragmentFactory
import onboarding.favorites.OnboardingFavoritesFragment
import onboarding4.OnboardingProfileFragment

class OnboardingFragmentProvider {
    fun screenFragment(screen: OnboardingScreenModel): Fragment? {
        return when (OnboardingScreenModel.OnboardingScreenType.from(screen.name)) {
            OnboardingScreenModel.OnboardingScreenType.FAVORITES -> OnboardingFavoritesFragment.newInstance()
            OnboardingScreenModel.OnboardingScreenType.PROFILE -> OnboardingProfileFragment.newInstance(shouldOverrideNavbar = false)
            OnboardingScreenModel.OnboardingScreenType.REMINDERS -> RemindersFragmentFactory.newInstance()
            else -> {
                null
            }
        }
    }

    /**
     * A fragment is built for every model before shouldDisplay is checked, so hidden screens still
     * create an instance that is then dropped. The println calls write to standard output.
     */
    fun getFragments(onboardingScreenModels: List<OnboardingScreenModel>): List<Fragment> {
        val fragments: MutableList<Fragment> = mutableListOf()
        println("onboardingScreenModels size ${onboardingScreenModels.size}")
        onboardingScreenModels.forEach { onboardingScreenModel ->
            val fragment = screenFragment(onboardingScreenModel)
            println("fragment is null ${fragment == null}")
            if (onboardingScreenModel.shouldDisplay) {
                fragment?.let { fragments.add(fragment) }
            }
        }
        return fragments
    }
}
