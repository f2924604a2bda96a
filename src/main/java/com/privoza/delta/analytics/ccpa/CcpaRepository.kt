package com.privoza.delta.analytics.ccpa

import io.reactivex.Observable

interface CcpaRepository {

    fun setCcpaConfiguration(ccpaConfiguration: CcpaConfiguration? = CcpaConfiguration())
    fun setOptOut(hasOptOut: Boolean = false)
    fun isOptedOut(): Boolean
    fun getOptOutValue(): String
    fun setCcpaViewed()
    fun getCcpaSettingsValue(): String
    fun setDefaultValueFromConfig(configDefaultPrivacyString: String? = null)
    val privacySettingsValue: Observable<String>

    companion object {

        // The default string in case of empty or no saved one
        const val CCPA_LOCAL_DEFAULT_PRIVACY_STRING = "1---"

        //The key name of the IAB specification string that must be persisted locally 
        const val CCPA_PRIVACY_STRING = "IABUSPrivacy_String"

        //Constant values 
        const val CCPA_EMPTY_STRING = ""

        // Single characters written into one position of the privacy string.
        const val CCPA_PRIVACY_STRING_OFF_VALUE = "N"
        const val CCPA_PRIVACY_STRING_ON_VALUE = "Y"
        // Persisting stays on unless a configuration sets it off.
        const val CCPA_DEFAULT_LOCAL_STORAGE_ENABLED = true
    }
}
