/*
 * Supplies this front door's feature flag values by overriding one hook of
 * FeatureFlagsInitializationProvider. The override ignores buildFlavor, so every build flavor gets
 * the same flags and settings.
 */
package com.briveria.foxnation

import com.privoza.delta.FeatureFlagsInitializationProvider
import com.privoza.delta.authentication.entitlement.TvNetworkId
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.writer.FeatureFlagWriter
import com.privoza.delta.featureflag.writer.setSetting
import com.privoza.delta.flavor.BuildFlavor

class FoxNationInitializationProvider: FeatureFlagsInitializationProvider() {

    companion object {
        /**
         * Written to ACTIVE_CLICKABLE_MVPD_LOGO_ID and paired with NATION_MVPD_LOGO_DEST, which is
         * written as the clickable logo's destination.
         */
        private const val NATION_MVPD_LOGO_ID = "Comcast_SSO"
        private const val NATION_MVPD_LOGO_DEST = "https://urldefense.proofpoint.com/v2/url?u=https-3A__play.google.com_store_apps_details-3Fid-3Dcom.xfinity.cloudtvr&d=DwQGaQ&c=uw6TLu4hwhHdiGJOgwcWD4AjKQx6zvFcGEsbfiY9-EI&r=wipfMu0X2UQUO1xtcWR821UFq6KgbZikVaYigQu7VUA&m=4Xfkyk9bC-XYpLpP5PtYxE3g4quvyc6vFC1E55HJi6E&s=L3dH50NmMK_YY1oz0AgvhQR6dx7H4sg713fG_6vdBkk&e="
    }

    override fun setupFrontDoorSpecificFeatureFlags(writer: FeatureFlagWriter, buildFlavor: BuildFlavor) {
        // run makes writer the receiver, so setFeatureChecked resolves as a member call and
        // setSetting as the imported extension. Every write passes the same 50 as its last
        // argument, so changing it in one place makes the writes differ.
        writer.run {
            setFeatureChecked(FeatureFlagKey.ENABLE_LIVE_LISTINGS_SCREEN, true, 50)
            setFeatureChecked(FeatureFlagKey.IS_LOCATION_GATING_AVAILABLE, false, 50)
            setFeatureChecked(FeatureFlagKey.ENABLE_REQUIRE_ENTITLEMENT_CHECK, true, 50)
            // The entitlement check enabled just above requires the FOX_NEWS network id from
            // TvNetworkId.
            setSetting(FeatureFlagKey.REQUIRED_ENTITLEMENTS, TvNetworkId.FOX_NEWS.networkId, 50)
            setFeatureChecked(FeatureFlagKey.SHOW_ALT_MVPD_ACTIVATION_CONFIRMATION, true, 50)
            setFeatureChecked(FeatureFlagKey.FLOATING_MVPD_LOGO_IS_CLICKABLE, true, 50)
            setFeatureChecked(FeatureFlagKey.SHOW_TV_PROVIDER_SIGN_IN_VIEW, true, 50)
            setFeatureChecked(FeatureFlagKey.SHOW_LIMITED_PLAYABILTY_STATE_ICON, true, 50)
            setSetting(FeatureFlagKey.ACTIVE_CLICKABLE_MVPD_LOGO_ID, NATION_MVPD_LOGO_ID, 50)
            setSetting(FeatureFlagKey.CLICKABLE_MVPD_LOGO_DESTINATION, NATION_MVPD_LOGO_DEST, 50)
        }
    }
}
