/*
 * Exposes each SDK's stored privacy status as an @InitialState binding, read from the Adobe,
 * Localytics and AppsFlyer privacy storage. Each provider is an extension function, so Dagger
 * injects the storage as the receiver and calls getPrivacyStatus() on it when the binding is first
 * needed.
 */
package com.privoza.delta.analytics.inject

import com.privoza.delta.analytics.adobe.AdobePrivacyStorage
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyStorage
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyStorage
import com.privoza.delta.common.inject.InitialState

import dagger.Module
import dagger.Provides
import dagger.Reusable

import kotlin.jvm.JvmStatic

@Module
abstract class AnalyticsPrivacyModule {
    @Module
    companion object {
        @JvmStatic
        @Provides
        @InitialState
        @Reusable
        fun AdobePrivacyStorage.provideAdobeInitialState() = getPrivacyStatus()

        @JvmStatic
        @Provides
        @InitialState
        @Reusable
        fun LocalyticsPrivacyStorage.provideLocalyticsInitialState() = getPrivacyStatus()

        @JvmStatic
        @Provides
        @InitialState
        @Reusable
        fun AppsFlyerPrivacyStorage.provideAppsFlyerInitialState() = getPrivacyStatus()
    }
}
