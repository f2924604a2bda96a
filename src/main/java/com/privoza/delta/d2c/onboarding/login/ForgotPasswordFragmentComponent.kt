/*
 * A Dagger subcomponent scoped to one fragment. It exposes the forgot-password fragment and the
 * set of ForFragment lifecycle observers that ForgotPasswordFragmentModule contributes.
 */
package com.privoza.delta.d2c.onboarding.login

import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [
    ForgotPasswordFragmentModule::class
])
interface ForgotPasswordFragmentComponent {

    fun getFragment(): ForgotPasswordFragment

    @get:ForFragment
    val lifecycleObservers: Set<LifecycleObserver>

    /**
     * The builder takes no instances, so every binding must come from the module or the parent
     * component.
     */
    @Subcomponent.Builder
    interface Builder {
        fun build(): ForgotPasswordFragmentComponent
    }
}
