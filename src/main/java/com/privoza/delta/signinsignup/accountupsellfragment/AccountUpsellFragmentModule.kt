/*
 * Supplies the upsell subcomponent's bindings: the fragment exposed as a plain Fragment, its
 * ViewModel, and its view delegate wrapped as a lifecycle observer for the ForFragment set.
 */
package com.privoza.delta.signinsignup.accountupsellfragment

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
abstract class AccountUpsellFragmentModule {

    @Binds
    abstract fun AccountUpsellFragment.bindFragment(): Fragment

    @Module
    companion object {
        @Provides
        fun provideAccountUpsellModel(
            activity: AppCompatActivity,
            factory: AccountUpsellFragmentViewModel.Factory
        ): AccountUpsellFragmentViewModel {
            // Keying on the activity rather than the fragment returns the same ViewModel to every
            // requester in that activity and keeps it across fragment recreation.
            return ViewModelProvider(activity, factory)
                .get(AccountUpsellFragmentViewModel::class.java)
        }

        @JvmStatic
        @Provides
        @ForFragment
        @IntoSet
        fun AccountUpsellFragmentViewDelegate.provideAs():
            LifecycleObserver = enforceWhileStarted()
    }
}
