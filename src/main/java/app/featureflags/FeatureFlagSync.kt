/*
 * Copies a downloaded DcgConfig into the local feature-flag store through FeatureFlagWriter.
 * applyConfig is the only public entry point: it writes the generic flags and settings whose keys
 * match a FeatureKey, then runs a fixed series of private steps that each turn one config section
 * into one or two flags, then signals completion through a relay. Some steps skip writing when
 * their section is absent, so the stored value stays as it was, while others write false. The
 * reader is consulted only at the end, to derive one flag from two others.
 */
package app.featureflags

import android.text.TextUtils
import app.features.FeatureKey
import app.flags.FeatureFlagReader
import com.privoza.delta.configuration.models.Auth
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.models.PlayerScreenSettingsModel
import flagwriter.FeatureFlagWriter
import flagwriter.writeObject
import flagwriter.writeString
import io.reactivex.Observable
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay

/**
 * Applies the 'feature flags' of the provided config
 * and updates the local state
 */
class FeatureFlagSync(
    private val featureFlagWriter: FeatureFlagWriter,
    private val featureFlagReader: FeatureFlagReader
) : FeatureFlagApplier {
    /**
     * Starts false and replays its latest value to each new subscriber; applyConfig sets it to
     * true only after every write has been issued.
     */
    private val flagSubject: Relay<Boolean> = BehaviorRelay.createDefault(false)
    private val flagObservable: Observable<Boolean> = flagSubject

    /**
     * When auth has no torleRio section, nothing is written and the stored preview-pass value
     * stays as it was.
     */
    private fun applyTorleRio(auth: Auth) {
        auth.torleRio?.let { torleRio ->
            featureFlagWriter.write(
                key = FeatureKey.IS_PREVIEW_PASS_ENABLED,
                value = torleRio.isEnabled,
                from = 200
            )
        }
    }

    /**
     * Apply background play feature flags
     *
     * @param config DcgConfig object from the api
     */
    private fun applyBackgroundPlay(config: DcgConfig) {
        val backgroundPlay = config.backgroundPlay
        featureFlagWriter.write(
            key = FeatureKey.ENABLE_BACKGROUND_AUDIO,
            value = backgroundPlay.enabled,
            from = 200
        )
    }

    private fun applyBrowseWhileWatching(playerScreenSettingsModel: PlayerScreenSettingsModel?) {
        // A null settings model or a null browseWhileWatching both give false, so this flag is
        // always written.
        val isEnabled = playerScreenSettingsModel?.browseWhileWatching?.isOn() == true
        featureFlagWriter.write(
            key = FeatureKey.BROWSE_WHILE_WATCHING,
            value = isEnabled,
            from = 200
        )
    }

    /**
     * Apply the detail fragment flag
     *
     * @param dcgConfig DcgConfig object from the api
     */
    private fun applyDetailFragment(dcgConfig: DcgConfig) {
        // A null enabled value counts as false, so this flag is always written.
        val detailFragmentEnabledFlag = dcgConfig.detailScreen.enabled ?: false
        featureFlagWriter.write(
            key = FeatureKey.ENABLE_DETAIL_FRAGMENT_NAVIGATION,
            value = detailFragmentEnabledFlag,
            from = 200
        )
    }

    /**
     * applies the locationGate feature
     */
    private fun applyLocationGate(dcgConfig: DcgConfig) {
        // Unlike browse-while-watching, a missing locationGate section writes nothing and leaves
        // the previous value in place.
        dcgConfig.locationGate?.let {
            featureFlagWriter.write(
                key = FeatureKey.IS_LOCATION_GATING_AVAILABLE,
                value = it.enabled,
                from = 200
            )
        }
    }

    private fun applyReviewPrompt(dcgConfig: DcgConfig) {
        featureFlagWriter.write(
            key = FeatureKey.MOBILE_APP_REVIEW_PROMPT_ENABLED,
            value = dcgConfig.appReviewPromptEnabled,
            from = 200
        )
    }

    private fun applyMvpdSubscription(dcgConfig: DcgConfig) {
        val mvpdSubscription = dcgConfig.mvpdSubscription
        // Nothing is written unless a subscription section exists; without a sign-in section the
        // else branch below uses the subscription's own switch.
        if (mvpdSubscription != null) {
            val mvpdSignIn = mvpdSubscription.mvpdSignIn
            var multiChannelModeRichPlayerControlsEnabled = false
            // TextUtils.equals is case-sensitive and null-safe, so only the exact string "on"
            // enables; "ON" or a null value both give false.
            val mvpdEnabled = if (mvpdSignIn != null) {
                val signInEnabled = TextUtils.equals(mvpdSubscription.mvpdSignIn.enabled, "on")
                // Multi-channel mode can only become true through a sign-in section; without one
                // it is still written as false.
                multiChannelModeRichPlayerControlsEnabled = mvpdSignIn.enableMultiChannelMode ?: false
                signInEnabled
            } else TextUtils.equals(mvpdSubscription.enabled, "on")
            featureFlagWriter.write(
                key = FeatureKey.MVPD_SUBSCRIPTION,
                value = mvpdEnabled,
                from = 200
            )

            featureFlagWriter.write(
                key = FeatureKey.MULTI_CHANNEL_MODE_ENABLED,
                value = multiChannelModeRichPlayerControlsEnabled,
                from = 200
            )
        }
    }

    private fun applyNetworkLogoWhitelist(config: DcgConfig) {
        val networkLogoWhitelist = config.networkLogoWhitelist
        // The list is stored as one comma-joined string, for example ["a","b"] becomes "a,b".
        featureFlagWriter.writeString(
            key = FeatureKey.NETWORK_LOGO_WHITELIST,
            value = TextUtils.join(",", networkLogoWhitelist),
            from = 200
        )
    }

    private fun applyOptimizelyExperiments() {
        // This step only ever writes true; when neither experiment flag is on, ENABLE_OPTIMIZELY
        // keeps whatever value it already had.
        if (featureFlagReader.isFeatureEnabled(FeatureKey.ENABLE_MLP_OPTIMIZELY_EXPERIMENT) ||
            featureFlagReader.isFeatureEnabled(FeatureKey.ENABLE_MAIN_ENDPOINT_OPTIMIZELY_EXPERIMENT)) {
            featureFlagWriter.write(FeatureKey.ENABLE_OPTIMIZELY, true, from = 200, persist = true)
        }
    }

    private fun applyUpsellProfile(dcgConfig: DcgConfig) {
        featureFlagWriter.write(FeatureKey.PROFILE_ROAD_BLOCK_UPSELL, dcgConfig.upsellProfileEnabled, from = 200)
    }

    private fun applyTve(auth: Auth) {
        auth.tve?.let {
            featureFlagWriter.write(FeatureKey.ENABLE_TVE, it.enabled, from = 200)
        }
    }

    override fun applyConfig(config: DcgConfig) {
        // Update local Persistence with provided features
        config.featureFlags?.let { featureFlags ->
            featureFlags.forEach { (key, value) ->
                val matchingFlag = FeatureKey.values().firstOrNull { flag -> flag.key == key }
                // Config keys with no matching FeatureKey are skipped silently; each entry scans
                // all enum values.
                matchingFlag?.let { flag -> featureFlagWriter.write(flag, value, from = 200, persist = true) }
            }
        }

        config.settings?.let { settings ->
            settings.forEach { (key, value) ->
                val matchingFlag = FeatureKey.values().firstOrNull { flag -> flag.key == key }
                // Each matching setting stores its value and also marks the same key as enabled,
                // so a present setting always reads as on.
                matchingFlag?.let { flag ->
                    featureFlagWriter.writeObject(flag, value, from = 200, persist = true)
                    featureFlagWriter.write(flag, true, from = 200, persist = true)
                }
            }
        }

        // The !! means a config without nielsenDAR throws here, and none of the later steps or the
        // completion signal run.
        featureFlagWriter.writeObject(
            key = FeatureKey.NIELSEN_DAR_FREQUENCY,
            value = config.analytics.nielsenDAR!!.darFrequency.toString(),
            from = 200,
            persist = true
        )

        applyLocationGate(config)

        applyDetailFragment(config)

        applyBrowseWhileWatching(config.playerScreenSettings)

        // Without an auth section neither the TVE flag nor the torleRio flag is written.
        config.auth?.let {
            applyTve(it)
            applyTorleRio(it)
        }

        applyMvpdSubscription(config)

        applyNetworkLogoWhitelist(config)

        applyBackgroundPlay(config)

        applyUpsellProfile(config)

        applyReviewPrompt(config)

        applyOptimizelyExperiments()

        // Emitted last, so a subscriber that sees true knows every write above has been issued;
        // each later call emits true again.
        flagSubject.accept(true)
    }
}
