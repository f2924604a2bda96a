/*
 * Tells Dagger to satisfy the @ForActivity ResetPasswordListener with the injected
 * ResetPasswordDelegate.
 */
package com.privoza.delta.d2c.activity

import com.privoza.delta.common.inject.ForActivity
import com.privoza.delta.d2c.onboarding.ResetPasswordListener

import dagger.Binds
import dagger.Module

@Module
abstract class ForgotPasswordActivityModule {

    @ForActivity
    @Binds
    abstract fun provideResetPasswordListener(delegate: ResetPasswordDelegate): ResetPasswordListener
}
