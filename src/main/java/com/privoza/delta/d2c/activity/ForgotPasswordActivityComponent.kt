/*
 * Dagger component for the forgot-password activity scope. It takes the activity as a bound
 * instance and reads shared bindings from the D2cComponent and CommonComponent dependencies, all
 * three set on the Builder before build(). It hands out the fragment component builder for the
 * forgot-password screen and the activity-qualified reset-password listener.
 */
package com.privoza.delta.d2c.activity

import androidx.appcompat.app.AppCompatActivity

import com.privoza.delta.common.inject.ActivityScope
import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.common.inject.ForActivity
import com.privoza.delta.d2c.inject.D2cComponent
import com.privoza.delta.d2c.onboarding.ResetPasswordListener
import com.privoza.delta.d2c.onboarding.login.ForgotPasswordFragmentComponent

import dagger.BindsInstance
import dagger.Component

@Component(
    modules = [ForgotPasswordActivityModule::class],
    dependencies = [
        D2cComponent::class,
        CommonComponent::class
    ]
)
@ActivityScope
interface ForgotPasswordActivityComponent {

    fun getForgotPasswordFragmentComponentBuilder(): ForgotPasswordFragmentComponent.Builder

    @ForActivity
    fun getResetPasswordListener(): ResetPasswordListener

    @Component.Builder
    interface Builder {

        fun build(): ForgotPasswordActivityComponent

        /**
         * Bound as a plain AppCompatActivity instance, so anything in this graph can inject the
         * activity without a provider method.
         */
        @BindsInstance
        fun activity(activity: AppCompatActivity): Builder

        fun d2cComponent(d2cComponent: D2cComponent): Builder

        fun commonComponent(commonComponent: CommonComponent): Builder
    }
}
