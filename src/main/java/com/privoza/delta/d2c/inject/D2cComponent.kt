/*
 * Declares the injection entry points for the purchase and onboarding screens: a shared
 * D2CScreenRepository and one inject overload for each activity or fragment, chosen by the
 * argument's static type.
 */
package com.privoza.delta.d2c.inject

import com.privoza.delta.d2c.activity.IapActivity
import com.privoza.delta.d2c.onboarding.PaymentFragment
import com.privoza.delta.d2c.onboarding.login.ForgotPasswordFragment
import com.privoza.delta.d2c.onboarding.login.LoginFragment
import com.privoza.delta.d2c.onboarding.profile.BirthdateEntryFragment
import com.privoza.delta.d2c.onboarding.profile.ExistingEmailFragment
import com.privoza.delta.d2c.onboarding.profile.PasswordCreationFragment
import com.privoza.delta.d2c.onboarding.profile.PlanSelectionFragment
import com.privoza.delta.d2c.onboarding.profile.SignUpOptionFragment
import com.privoza.delta.d2c.onboarding.usersetup.NameUserFragment
import com.privoza.delta.d2c.settings.MySubscriptionFragment
import com.privoza.delta.datamanager.D2CScreenRepository

interface D2cComponent {

    /**
     * Callers can read the repository straight from the component without field injection;
     * D2cModule supplies its binding.
     */
    val d2CScreenRepository: D2CScreenRepository

    fun inject(activity: IapActivity)

    fun inject(fragment: PaymentFragment)

    fun inject(fragment: ForgotPasswordFragment)

    fun inject(fragment: LoginFragment)

    fun inject(fragment: BirthdateEntryFragment)

    fun inject(fragment: ExistingEmailFragment)

    fun inject(fragment: PasswordCreationFragment)

    fun inject(fragment: PlanSelectionFragment)

    fun inject(fragment: SignUpOptionFragment)

    fun inject(fragment: NameUserFragment)

    fun inject(fragment: MySubscriptionFragment)

    /**
     * The application context must implement this, because the d2cComponent Context extension
     * casts it to Owner to reach the component.
     */
    interface Owner {
        val d2cComponent: D2cComponent
    }
}
