/*
 * Copies a downloaded DcgConfig into the feature flag store and reports when that is done.
 * addConfigFeatureFlags is the single entry point: it first writes the generic featureFlags and
 * settings maps, then a fixed set of individual values through private helpers, and finally emits
 * true on isInitialized. Most helpers write nothing when their config section is missing, so
 * values stored earlier stay in place. The last helper reads back flags the generic loop may have
 * written, so it must run after that loop.
 */
package com.privoza.delta.configuration.featureflags

import android.text.TextUtils
import com.privoza.delta.configuration.models.Auth
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.models.PlayerScreenSettingsModel
import com.privoza.delta.configuration.models.torlerio.TorleRio
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.writer.FeatureFlagWriter
import com.privoza.delta.featureflag.writer.setSetting
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import javax.inject.Inject

class ConfigFeatureFlagSource @Inject
constructor(private val featureFlagWriter: FeatureFlagWriter,
            private val featureFlagReader: FeatureFlagReader) : ConfigFeatureFlagsInitializer {

    // Starts at false and, being a behavior relay, replays its latest value to each new
    // subscriber. It turns true only after every write in addConfigFeatureFlags has run, so an
    // exception partway through leaves it false.
    private val initializedRelay: Relay<Boolean> = BehaviorRelay.createDefault(false)

    override val isInitialized: Observable<Boolean> = initializedRelay

    override fun addConfigFeatureFlags(config: DcgConfig) {
        // Keys are matched against FeatureFlagKey.value, and a key with no matching enum entry is
        // skipped without error.
        config.featureFlags?.forEach { (key, value) ->
            FeatureFlagKey.values().firstOrNull { it.value == key }?.let {
                featureFlagWriter.setFeatureChecked(it, value, 200, true)
            }
        }

        config.settings?.forEach { (key, value) ->
            FeatureFlagKey.values().firstOrNull { it.value == key }?.let {
                featureFlagWriter.setSetting(it, value, 200, true)
                // Each known settings key stores its value and also has its flag turned on.
                featureFlagWriter.setFeatureChecked(it, true, 200, true)
            }
        }
        // The !! throws when nielsenDAR is null, which aborts the rest of this method before
        // isInitialized emits true.
        featureFlagWriter.setSetting(FeatureFlagKey.NIELSEN_DAR_FREQUENCY, config.analytics.nielsenDAR!!.darFrequency.toString(),
                200, true)
        setLocationGate(config)
        setDetailScreenConfig(config)
        setBrowseWhileWatchingEnabled(config.playerScreenSettings)
        // Without an auth section, neither the TVE flag nor the preview-pass flag is written.
        config.auth?.let {
            setTveEnabledConfig(it)
            saveTorleRioConfig(it)
        }

        setMvpdSubscriptionEnabledConfig(config)
        setNetworkLogoFilter(config)
        setBackgroundPlay(config)
        setProfileRoadBlockUpsell(config)
        setMobileAppReviewConfig(config)
        // Runs last among the writes because it reads flags that the featureFlags loop above may
        // have just set.
        setOptimizelyEnabled()
        initializedRelay.accept(true)
    }

    private fun setBrowseWhileWatchingEnabled(playerScreenSettings: PlayerScreenSettingsModel?) {
        // A missing settings object or a missing toggle both yield false.
        val isEnable = playerScreenSettings?.browseWhileWatching?.isOn() ?: false
        featureFlagWriter.setFeatureChecked(FeatureFlagKey.BROWSE_WHILE_WATCHING, isEnable, 200)
    }

    private fun setDetailScreenConfig(config: DcgConfig) {
        val detailScreen = config.detailScreen
        // A null enabled value is stored as false rather than skipped.
        featureFlagWriter.setFeatureChecked(FeatureFlagKey.ENABLE_DETAIL_FRAGMENT_NAVIGATION, detailScreen.enabled
                ?: false, 200)
    }

    private fun setTveEnabledConfig(config: Auth) {
        config.tve?.let {
            val isTveEnabled = it.enabled
            featureFlagWriter.setFeatureChecked(FeatureFlagKey.ENABLE_TVE, isTveEnabled, 200)
        }
    }

    private fun setMvpdSubscriptionEnabledConfig(config: DcgConfig) {
        // Nothing is written when mvpdSubscription is absent, so earlier values
        // remain.
        config.mvpdSubscription?.let {
            // When mvpdSignIn is present, its enabled string decides the first flag and its
            // enableMultiChannelMode decides the second, with null read as false. Otherwise, the
            // outer enabled string decides the first flag and multi-channel is false. For example,
            // mvpdSignIn.enabled "on" with no multi-channel value gives true and false.
            // TextUtils.equals treats null as not equal to "on".
            val (isMvpdSignEnabled, isMultiChannelModeEnabled) =
                    if (config.mvpdSubscription.mvpdSignIn != null) {
                        (TextUtils.equals(config.mvpdSubscription.mvpdSignIn.enabled,
                                "on") to (config.mvpdSubscription.mvpdSignIn?.enableMultiChannelMode
                                ?: false))
                    } else TextUtils.equals(config.mvpdSubscription.enabled, "on") to false

            featureFlagWriter.setFeatureChecked(FeatureFlagKey.MVPD_SUBSCRIPTION, isMvpdSignEnabled, 200)
            featureFlagWriter.setFeatureChecked(FeatureFlagKey.MULTI_CHANNEL_MODE_ENABLED, isMultiChannelModeEnabled, 200)
        }
    }

    private fun saveTorleRioConfig(config: Auth) {
        val isTorleRioEnabled: TorleRio? = config.torleRio
        isTorleRioEnabled?.let {
            featureFlagWriter.setFeatureChecked(FeatureFlagKey.IS_PREVIEW_PASS_ENABLED, it.isEnabled, 200)
        }
    }

    private fun setBackgroundPlay(config: DcgConfig) {
        featureFlagWriter.setFeatureChecked(FeatureFlagKey.ENABLE_BACKGROUND_AUDIO, config.backgroundPlay.enabled, 200)
    }

    private fun setProfileRoadBlockUpsell(config: DcgConfig) {
        featureFlagWriter.setFeatureChecked(FeatureFlagKey.PROFILE_ROAD_BLOCK_UPSELL, config.upsellProfileEnabled, 200)
    }

    private fun setNetworkLogoFilter(config: DcgConfig) {
        val whitelist = config.networkLogoWhitelist
        // The list is stored as one comma-joined string, so the entries a and b become a,b.
        featureFlagWriter.setSetting(
                FeatureFlagKey.NETWORK_LOGO_WHITELIST,
                TextUtils.join(",", whitelist),
                200)
    }

    private fun setLocationGate(config: DcgConfig) {
        val locationGate = config.locationGate
        locationGate?.let {
            featureFlagWriter.setFeatureChecked(FeatureFlagKey.IS_LOCATION_GATING_AVAILABLE, it.enabled, 200)
        }
    }

    private fun setMobileAppReviewConfig(config: DcgConfig) =
            featureFlagWriter.setFeatureChecked(FeatureFlagKey.MOBILE_APP_REVIEW_PROMPT_ENABLED, config.appReviewPromptEnabled, 200)

    private fun setOptimizelyEnabled() {
        // This helper only ever writes true. When neither experiment flag is on, the existing
        // value of the combined flag is left unchanged.
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_MLP_OPTIMIZELY_EXPERIMENT) ||
                featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_MAIN_ENDPOINT_OPTIMIZELY_EXPERIMENT)) {
            featureFlagWriter.setFeatureChecked(FeatureFlagKey.ENABLE_OPTIMIZELY, true, 200, true)
        }
    }
}
