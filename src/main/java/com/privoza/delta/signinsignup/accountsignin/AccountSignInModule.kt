/*
 * Supplies the bindings of the sign-in fragment: the fragment as a plain Fragment, its view model,
 * and the view delegate contributed as a ForFragment lifecycle observer.
 */
package com.privoza.delta.signinsignup.accountsignin

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.policies.enforceWhileStarted
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import kotlin.jvm.JvmStatic

@Module
abstract class AccountSignInModule {

    @Binds
    abstract fun AccountSignInFragment.bindFragment(): Fragment

    @Module
    companion object {
        @Provides
        fun provideAccountSignInModel(activity: AppCompatActivity, factory: AccountSignInViewModel.Factory): AccountSignInViewModel {
            // The provider is keyed on the activity, so while the activity lives the same
            // AccountSignInViewModel is returned, even if the fragment is recreated.
            return ViewModelProvider(activity, factory).get(AccountSignInViewModel::class.java)
        }

        @ForFragment
        @Provides
        @IntoSet
        @JvmStatic
        fun AccountSignInViewDelegate.provideAs(): LifecycleObserver {
            // The delegate is a Policy, and enforceWhileStarted adapts it into the
            // LifecycleObserver that this set entry requires.
            return enforceWhileStarted()
        }
    }
}
