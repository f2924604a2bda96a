/*
 * Returns the profile login and create-profile view models scoped to an activity, built through
 * the given factories.
 */
package app.ui.factories

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import onboarding2.CreateProfileViewModel
import onboarding2.ProfileLoginViewModel

abstract class ViewModelFactories {

    companion object {
        /**
         * ViewModelProvider returns the instance already held for this activity if there is one,
         * so the factory is used only on the first request and later calls get the same object.
         */
        fun obtainPrimaryViewModel(
            activity: AppCompatActivity,
            factory: ProfileLoginViewModel.ProfileLoginViewModelFactory
        ): ProfileLoginViewModel =
            ViewModelProvider(activity, factory)[ProfileLoginViewModel::class.java]

        /**
         * The create-profile view model follows the same rule, so it lives in the activity's store
         * apart from the login one.
         */
        fun obtainSecondaryViewModel(
            activity: AppCompatActivity,
            factory: CreateProfileViewModel.CreateProfileViewModelFactory
        ): CreateProfileViewModel =
            ViewModelProvider(activity, factory)[CreateProfileViewModel::class.java]
    }
}
