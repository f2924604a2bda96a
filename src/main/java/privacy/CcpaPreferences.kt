/*
 * Stores the IAB US Privacy (CCPA) consent string in SharedPreferences, pushes each new non-null
 * value to subscribers through a relay, and builds a remote CCPA request URL from up to six
 * name/value pairs. Reads go straight to preferences, while the relay holds only values set
 * through this instance. The query builder reads feature flags to append a fixed region override.
 */
package privacy

import android.content.SharedPreferences
import ccpa.RemoteCcpaHelper
import ccpa.RemoteCcpaParams
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import io.reactivex.Observable
import com.jakewharton.rxrelay2.BehaviorRelay

class CcpaPreferences(
    private val sharedPreferences: SharedPreferences,
    private val featureFlagReader: FeatureFlagReader
) : RemoteCcpaHelper {

    /**
     * Starts empty, so subscribers see nothing until the first non-null set; each later subscriber
     * gets the latest value replayed.
     */
    private val ccpaSubject: BehaviorRelay<String> = BehaviorRelay.create()
    override val updates: Observable<String> = ccpaSubject

    override fun getUsPrivacyString(): String {
        // Falls back to the default both when the key is missing and when the platform returns
        // null.
        return sharedPreferences.getString(IABUSPRIVACY_STRING_KEY, DEFAULT_CCPA_STRING)
            ?: DEFAULT_CCPA_STRING
    }

    override fun setUsPrivacyString(usPrivacyString: String?) {
        // A null input clears the stored key but emits nothing, so subscribers keep the last
        // value.
        usPrivacyString?.let { ccpaSubject.accept(it) }

        sharedPreferences.edit().apply {
            if (usPrivacyString != null) {
                putString(IABUSPRIVACY_STRING_KEY, usPrivacyString)
            } else {
                remove(IABUSPRIVACY_STRING_KEY)
            }
            apply()
        }.apply()
    }

    override fun buildCcpaQuery(remoteCCPAParams: RemoteCcpaParams): String? {
        if (remoteCCPAParams.baseUrl.isNullOrEmpty()) return null

        // Example: base b with only pair a=1 gives b?a=1&; with no pair and no flag the result
        // stays b?.
        var query = "${remoteCCPAParams.baseUrl}?"

        if (!remoteCCPAParams.firstParamValue.isNullOrEmpty() && !remoteCCPAParams.firstParamName.isNullOrEmpty()) {
            query += "${remoteCCPAParams.firstParamName}=${remoteCCPAParams.firstParamValue}&"
        }
        if (!remoteCCPAParams.secondParamValue.isNullOrEmpty() && !remoteCCPAParams.secondParamName.isNullOrEmpty()) {
            query += "${remoteCCPAParams.secondParamName}=${remoteCCPAParams.secondParamValue}&"
        }
        if (!remoteCCPAParams.thirdParamValue.isNullOrEmpty() && !remoteCCPAParams.thirdParamName.isNullOrEmpty()) {
            query += "${remoteCCPAParams.thirdParamName}=${remoteCCPAParams.thirdParamValue}&"
        }
        // Unlike the first five, the sixth check tests only the value, so "null" can appear in the
        // query.
        if (!remoteCCPAParams.fourthParamValue.isNullOrEmpty() && !remoteCCPAParams.fourthParamName.isNullOrEmpty()) {
            query += "${remoteCCPAParams.fourthParamName}=${remoteCCPAParams.fourthParamValue}&"
        }
        if (!remoteCCPAParams.fifthParamValue.isNullOrEmpty() && !remoteCCPAParams.fifthParamName.isNullOrEmpty()) {
            query += "${remoteCCPAParams.fifthParamName}=${remoteCCPAParams.fifthParamValue}&"
        }
        if (!remoteCCPAParams.sixthParamValue.isNullOrEmpty()) {
            // The sixth pair adds no trailing '&', while earlier pairs do; a region suffix after a
            // skipped sixth pair drops the earlier pair's trailing '&' so no "&&" appears.
            query += "${remoteCCPAParams.sixthParamName}=${remoteCCPAParams.sixthParamValue}"
        }
        // The CA flag is checked first and wins over AZ; with pair a=1, b?a=1& becomes
        // b?a=1&swb_region=US-CA, while with no pairs the result is b?&swb_region=US-CA.
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ZENNONEX_OVERRIDE_LOCATION_CA)) {
            query = query.removeSuffix("&") + "&swb_region=US-CA"
        } else if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ZENNONEX_OVERRIDE_LOCATION_AZ)) {
            query = query.removeSuffix("&") + "&swb_region=US-AZ"
        }
        return query
    }

    companion object {
        private const val DEFAULT_CCPA_STRING = "1---"
        private const val IABUSPRIVACY_STRING_KEY = "IABUSPrivacy_String"
    }
}
