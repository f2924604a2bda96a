/*
 * Contributes the app-wide policies to Dagger multibound sets: most go into Set<Policy>, one into
 * Set<CoroutinePolicy>, and one, wrapped as a LifecycleObserver, into a @ForApplication set. The
 * abstract @Binds methods add a policy Dagger can already inject, unchanged. The companion's
 * @Provides methods decide at provision time what to contribute. Two of them swap in
 * Policy.create() based on a feature flag or the build type, so the set still gets an element
 * either way.
 */
package com.privoza.delta.inject

import android.app.Application
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.acdcauth.policy.AuthTokenUpdatePolicy
import com.privoza.delta.analytics.D2cIdentityPolicy
import com.privoza.delta.analytics.ProfileAccountTraitsPolicy
import com.privoza.delta.analytics.adobe.AdobePrivacyPolicy
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyPolicy
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyPolicy
import com.privoza.delta.authentication.policy.DmaUpdatePolicy
import com.privoza.delta.common.appreviewprompt.ReviewPromptSharedPreferencesPolicy
import com.privoza.delta.common.consent.ConsentStoragePolicy
import com.privoza.delta.common.inject.ForApplication
import com.privoza.delta.common.jwt.AccessTokenStoragePolicy
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.policies.coroutine.CoroutinePolicy
import com.privoza.delta.common.policies.coroutine.enforceWhileStarted
import com.privoza.delta.common.util.BuildUtils
import com.privoza.delta.datamanager.policies.ClearSubscriptionCacheWhenLoggedOutPolicy
import com.privoza.delta.epg.policy.EpgTokenUpdatePolicy
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.googlebilling.integration.policy.IapTokenUpdatePolicy
import com.privoza.delta.zennonex.ZennonexPolicy
import com.privoza.delta.launch.AppLaunchPolicy
import com.privoza.delta.profile.policy.AnonymousLoginPolicy
import com.privoza.delta.profile.policy.FavoritesPersistencePolicy
import com.privoza.delta.profile.policy.FetchFavoritesPolicy
import com.privoza.delta.profile.policy.FetchRemindersPolicy
import com.privoza.delta.profile.policy.ProfileAccountPersistencePolicy
import com.privoza.delta.profile.policy.ProfileTokenUpdatePolicy
import com.privoza.delta.profile.policy.RemindersPersistencePolicy
import com.privoza.delta.videoplayer.mpf.policy.MpfClientConfigurationUpdatePolicy
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/**
 * The suppression covers the static-analysis function count, which grows by one for every policy
 * bound here.
 */
@Suppress("TooManyFunctions")
@Module
internal abstract class ApplicationPolicyModule {

    @Binds
    @IntoSet
    abstract fun bindAccessTokenStoragePolicy(policy: AccessTokenStoragePolicy): Policy

    @Binds
    @IntoSet
    abstract fun bindAdobePrivacyPolicy(policy: AdobePrivacyPolicy): Policy

    @Binds
    @IntoSet
    abstract fun bindAppLaunchPolicy(policy: AppLaunchPolicy): Policy

    @Binds
    @IntoSet
    abstract fun bindAppsFlyerPrivacyPolicy(policy: AppsFlyerPrivacyPolicy): Policy

    @Binds
    @IntoSet
    abstract fun bindAuthTokenUpdatePolicy(policy: AuthTokenUpdatePolicy): Policy

    @Binds
    @IntoSet
    abstract fun bindConsentStoragePolicy(policy: ConsentStoragePolicy): Policy

    @Binds
    @IntoSet
    abstract fun bindD2cIdentityPolicy(policy: D2cIdentityPolicy): Policy

    @Binds
    @IntoSet
    abstract fun bindDmaUpdatePolicy(policy: DmaUpdatePolicy): Policy

    @Binds
    @IntoSet
    abstract fun bindEpgTokenUpdatePolicy(policy: EpgTokenUpdatePolicy): Policy

    @Binds
    @IntoSet
    abstract fun bindFavoritesPersistencePolicy(policy: FavoritesPersistencePolicy): Policy

    @Binds
    @IntoSet
    abstract fun bindFetchFavoritesPolicy(policy: FetchFavoritesPolicy): Policy

    @Binds
    @IntoSet
    abstract fun bindFetchRemindersPolicy(policy: FetchRemindersPolicy): Policy

    /**
     * This is bound as CoroutinePolicy, not Policy, so it lands in Set<CoroutinePolicy>, and code
     * that injects Set<Policy> never sees it.
     */
    @Binds
    @IntoSet
    abstract fun bindIAPTokenUpdatePolicy(policy: IapTokenUpdatePolicy): CoroutinePolicy

    @Binds
    @IntoSet
    abstract fun bindLocalyticsPrivacyPolicy(policy: LocalyticsPrivacyPolicy): Policy

    @Binds
    @IntoSet
    abstract fun bindMpfClientConfigurationUpdatePolicy(policy: MpfClientConfigurationUpdatePolicy): Policy

    @Binds
    @IntoSet
    abstract fun bindProfileAccountPersistencePolicy(policy: ProfileAccountPersistencePolicy): Policy

    @Binds
    @IntoSet
    abstract fun bindProfileAccountTraitsPolicy(policy: ProfileAccountTraitsPolicy): Policy

    @Binds
    @IntoSet
    abstract fun bindProfileTokenUpdatePolicy(policy: ProfileTokenUpdatePolicy): Policy

    @Binds
    @IntoSet
    abstract fun bindRemindersPersistencePolicy(policy: RemindersPersistencePolicy): Policy

    @Binds
    @IntoSet
    abstract fun bindReviewPromptStatePolicy(policy: ReviewPromptSharedPreferencesPolicy): Policy

    @Module
    companion object {

        @ForApplication
        @Provides
        @IntoSet
        fun ZennonexPolicy.bindZennonexPolicy(): LifecycleObserver = enforceWhileStarted()

        /**
         * Dagger still needs an element for the set, so when the flag disables the policy it
         * contributes Policy.create() instead of skipping.
         */
        @Provides
        @JvmStatic
        @IntoSet
        fun bindAnonymousLoginPolicy(policy: AnonymousLoginPolicy, featureFlagReader: FeatureFlagReader): Policy {
            // The flag works against the policy: IAP_RECEIPT_REQUIRED true yields Policy.create(),
            // and false yields AnonymousLoginPolicy. It is read when the set is provided, so a set
            // that was already injected keeps its choice if the flag later changes.
            return if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.IAP_RECEIPT_REQUIRED)) {
                Policy.create()
            } else {
                policy
            }
        }

        /**
         * The subscription cache clearing applies only to D2C builds; other builds contribute
         * Policy.create() so the set shape stays the same.
         */
        @Provides
        @JvmStatic
        @IntoSet
        fun provideClearSubscriptionCacheWhenLoggedOutPolicy(
            context: Application,
            policy: ClearSubscriptionCacheWhenLoggedOutPolicy
        ): Policy {
            // The check is negated: isD2cBuild(context) true returns the real policy, and false
            // returns the placeholder.
            return if (!BuildUtils.isD2cBuild(context)) {
                Policy.create()
            } else {
                policy
            }
        }
    }
}
