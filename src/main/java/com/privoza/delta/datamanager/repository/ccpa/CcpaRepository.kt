package com.privoza.delta.datamanager.repository.ccpa

/**
 * Interface class that handles the CCPA string
 * type that the user can set for their CCPA settings
 */
interface CcpaRepository {

    companion object {
        /**
         * This is the storage key that the repository reads and writes under, not a string value.
         */
        const val CCPA_PRIVACY_STRING = "IABUSPrivacy_String"
        /**
         * These single characters are the flag values placed at each CCPASetting index of the
         * stored string.
         */
        const val CCPA_PRIVACY_STRING_ON_VALUE = "Y"
        const val CCPA_PRIVACY_STRING_OFF_VALUE = "N"
        /**
         * This value is compared against the stored string to detect that the CCPA screen is being
         * viewed for the first time.
         */
        const val CCPA_DEFAULT_VALUE = "1---"
        /**
         * The repository does not read this constant. A missing configuration is treated as saving
         * locally through its null checks instead.
         */
        const val CCPA_DEFAULT_LOCAL_STORAGE_ENABLED = true
    }

    /**
     * Used to check if the type string has opt-out enabled
     * @return Whether opt-out is enabled
     */
    fun getOptOutValue(): Boolean

    /**
     * Function that is used to set the flag at
     * [CcpaRepo.CCPASetting.OPT_OUT_TOGGLE]
     *
     * @param hasOptOut Whether or not the user has enabled opt out
     */
    fun setOptOut(hasOptOut: Boolean = false)

    /**
     * Function that is used to set the flag at
     * [CcpaRepo.CCPASetting.OPT_OUT_VIEWED]
     *
     * @param hasViewed Whether or not the user has viewed the CCPA screen
     */
    fun setCcpaViewed(hasViewed: Boolean = false)

    /**
     * Function that returns the current CCPA type set for the data manager.
     * @return The CCPA type string saved locally.
     */
    fun getCcpaSettingsValue(): String

    /**
     * Function that sets the CCPA configuration class for states in the app.
     * @param ccpaConfiguration The configuration to use for the class functions.
     */
    fun setCcpaConfiguration(ccpaConfiguration: CcpaConfiguration? = CcpaConfiguration())

}
