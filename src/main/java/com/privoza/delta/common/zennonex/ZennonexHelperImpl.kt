/*
 * Builds the remote privacy web page URL and keeps the US privacy string both in SharedPreferences
 * and in an in-memory relay. buildRemoteCCPAUrl appends each ID/key pair present in the params as
 * a query pair, then may append a location override chosen by feature flags.
 * updateLocalUSPrivacyString writes to both stores, while getUSPrivacyString reads only the
 * preference.
 */
package com.privoza.delta.common.zennonex

import android.content.SharedPreferences
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.remoteCCPA.RemoteCCPAHelper
import com.privoza.delta.remoteCCPA.RemoteCCPAParams
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import javax.inject.Inject

class ZennonexHelperImpl @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val featureFlagReader: FeatureFlagReader
) : RemoteCCPAHelper {

    /**
     * Replays the latest accepted string to new subscribers; it stays empty until the first
     * non-null update and is not loaded from the preferences.
     */
    private val privacyStringRelay = BehaviorRelay.create<String>()

    override fun getPrivacyStringObservable(): Observable<String> = privacyStringRelay

    override fun buildRemoteCCPAUrl(remoteCCPAParams: RemoteCCPAParams): String? {
        // A null or empty webUrl yields null.
        if (remoteCCPAParams.webUrl?.isNotEmpty() == true) {
            var remoteUrl = remoteCCPAParams.webUrl + "?"
            if (remoteCCPAParams.isLoggedIn.toBoolean()
                && remoteCCPAParams.lastKnownProfileId?.isNotEmpty() == true
                && remoteCCPAParams.lastKnownProfileKey?.isNotEmpty() == true) {
                // Each pair ends with "&", so with only the anonymous pair the result is
                // "base?key=id&".
                remoteUrl += "${remoteCCPAParams.lastKnownProfileKey}=${remoteCCPAParams.lastKnownProfileId}&"
            }

            if (remoteCCPAParams.lastAnonymousProfileId?.isNotEmpty() == true
                && remoteCCPAParams.lastAnonymousProfileKey?.isNotEmpty() == true) {
                remoteUrl += "${remoteCCPAParams.lastAnonymousProfileKey}=${remoteCCPAParams.lastAnonymousProfileId}&"
            }

            if (remoteCCPAParams.segmentAnonymousId?.isNotEmpty() == true
                && remoteCCPAParams.segmentAnonymousKey?.isNotEmpty() == true) {
                remoteUrl += "${remoteCCPAParams.segmentAnonymousKey}=${remoteCCPAParams.segmentAnonymousId}&"
            }

            // adIdKey is not checked for emptiness, and no "&" is added after this pair.
            if (remoteCCPAParams.adId?.isNotEmpty() == true) {
                remoteUrl += "${remoteCCPAParams.adIdKey}=${remoteCCPAParams.adId}"
            }

            // The CA flag is checked first, so it wins when both flags are on; only one trailing
            // "&" is stripped before the constant is appended.
            remoteUrl = if(featureFlagReader.isFeatureEnabled(FeatureFlagKey.ZENNONEX_OVERRIDE_LOCATION_CA)) {
                "${remoteUrl.removeSuffix("&")}${CCPAConfigConsts.ZENNONEX_OVERRIDE_LOCATION_CA}"
            } else if(featureFlagReader.isFeatureEnabled(FeatureFlagKey.ZENNONEX_OVERRIDE_LOCATION_AZ)) {
                "${remoteUrl.removeSuffix("&")}${CCPAConfigConsts.ZENNONEX_OVERRIDE_LOCATION_AZ}"
            } else {
                // With neither flag on, a trailing "&" or the bare "?" is left in place.
                remoteUrl
            }

            return remoteUrl
        }

        return null
    }

    /**
     * A null value clears the stored preference but sends nothing to the relay, so subscribers
     * keep the last string.
     */
    override fun updateLocalUSPrivacyString(ccpaString: String?) {
        ccpaString?.let { privacyString ->
            privacyStringRelay.accept(privacyString)
        }
        sharedPreferences.edit()
            .also { editor ->
                ccpaString?.let {
                    editor.putString(CCPAConfigConsts.IAB_US_PRIVACY_STRING, it)
                    // Skips the remove below when a value was stored.
                    return@also
                }
                editor.remove(CCPAConfigConsts.IAB_US_PRIVACY_STRING)
            }
            .apply()
    }

    override fun getUSPrivacyString(): String? {
        return sharedPreferences.getString(CCPAConfigConsts.IAB_US_PRIVACY_STRING, null)
    }
}
