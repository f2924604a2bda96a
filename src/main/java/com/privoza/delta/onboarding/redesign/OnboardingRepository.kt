/*
 * Defines the onboarding data layer: configuration, completion and data-manager flags,
 * connectivity, feature availability and the screen API. Synchronous members return plain values,
 * and the rest return Single.
 */
package com.privoza.delta.onboarding.redesign

import com.privoza.delta.configuration.models.Api
import com.privoza.delta.configuration.models.OnboardingModel

import io.reactivex.Single

/**
 * Simple interface for the Onboarding feature's data layer.
 */
interface OnboardingRepository {
    val onboardingModel: Single<OnboardingModel>
    fun isDataManagerInitialized():Boolean
    fun setDataManagerInitialized(initialized: Boolean)
    fun hasInternetConnection(): Single<Boolean>
    fun isOnboardingCompleted(): Boolean
    fun setOnboardingCompleted(completed: Boolean)
    fun isLocationGatingAvailable(): Boolean
    /**
     * isDebugBuild lets the implementation choose the credentials for the build type when it
     * checks download availability.
     */
    fun isOfflineDownloadsAvailable(isDebugBuild: Boolean): Single<Boolean>
    fun isOnboardingVideoCachingEnabled(): Boolean
    val screenApi: Single<Api>
}
