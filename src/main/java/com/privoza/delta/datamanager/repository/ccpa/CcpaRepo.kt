package com.privoza.delta.datamanager.repository.ccpa

import com.privoza.delta.common.persistence.KeyValueCache
import com.privoza.delta.datamanager.repository.ccpa.CcpaRepository.Companion.CCPA_DEFAULT_VALUE
import com.privoza.delta.datamanager.repository.ccpa.CcpaRepository.Companion.CCPA_PRIVACY_STRING
import com.privoza.delta.datamanager.repository.ccpa.CcpaRepository.Companion.CCPA_PRIVACY_STRING_OFF_VALUE
import com.privoza.delta.datamanager.repository.ccpa.CcpaRepository.Companion.CCPA_PRIVACY_STRING_ON_VALUE
import javax.inject.Inject
import kotlin.ranges.IntRange
import kotlin.text.slice
import timber.log.Timber

/**
 * Implementation of the [CcpaRepository] that stores the string in [KeyValueCache].
 */
class CcpaRepo @Inject constructor(private val keyValueCache: KeyValueCache) : CcpaRepository {
    private var ccpaConfiguration: CcpaConfiguration? = null


    override fun setCcpaConfiguration(ccpaConfiguration: CcpaConfiguration?) {
        this.ccpaConfiguration = ccpaConfiguration

        //Set the default value in shared preferences, needs to be there by default
        if (this.ccpaConfiguration?.shouldSaveLocally == true){
            this.keyValueCache.saveStringValue(CCPA_PRIVACY_STRING, ccpaConfiguration?.defaultCcpaValue?.takeIf { it.isNotEmpty() } ?: CCPA_DEFAULT_VALUE)
        }
    }

    /**
     * Setting that specifies at what index the CCPA flag should be placed in
     * the CCPA string saved to storage.
     */
    enum class CCPASetting(val index: Int){
        OPT_OUT_VIEWED(1),
        OPT_OUT_TOGGLE(2),
        IAB_SIGNATURE(3)
    }

    override fun setOptOut(hasOptOut: Boolean) = setCcpaValueFromIndex(CCPASetting.OPT_OUT_TOGGLE, hasOptOut)

    /**
     * The single character at the toggle index must be "Y". Any other character means false, and a
     * string shorter than three characters throws.
     */
    override fun getOptOutValue(): Boolean = keyValueCache.getStringValue(CCPA_PRIVACY_STRING, "")
            .slice(IntRange(CCPASetting.OPT_OUT_TOGGLE.index, CCPASetting.OPT_OUT_TOGGLE.index)) == CCPA_PRIVACY_STRING_ON_VALUE

    override fun getCcpaSettingsValue(): String {
        // A null configuration counts as saving locally, so before any configuration is set the
        // stored string is returned.
        return if (ccpaConfiguration?.shouldSaveLocally != false) {
            keyValueCache.getStringValue(CCPA_PRIVACY_STRING, "")
        } else {
            ccpaConfiguration?.defaultCcpaValue ?: ""
        }
    }

    override fun setCcpaViewed(hasViewed: Boolean) {
        //Make sure if there was no value before, this is the first page to be viewed
        val firstViewing = getCcpaSettingsValue() == CCPA_DEFAULT_VALUE
        // The viewed flag is written before the other two, and firstViewing is read before any
        // write, so an already-set string keeps its toggle and signature.
        setCcpaValueFromIndex(CCPASetting.OPT_OUT_VIEWED, hasViewed)
        if(firstViewing){
            //If this is the first time viewing, we should default to just viewing and leaving the screen
            setCcpaValueFromIndex(CCPASetting.OPT_OUT_TOGGLE, false)
            // On first viewing the IAB signature flag is set as well
            setCcpaValueFromIndex(CCPASetting.IAB_SIGNATURE, true)
        }
    }

    /**
     * Function that updates the CCPA string value internally tracked by the data manager. This value is
     * saved at [CCPA_PRIVACY_STRING]
     *
     * @param setting The CCPA setting for which to update the string with
     * @param isEnabled Whether or not the setting is enabled or disabled
     */
    private fun setCcpaValueFromIndex(setting: CCPASetting, isEnabled: Boolean) {
        // Each flag is one character at its setting's index. For example, a stored "1NNN" with
        // setOptOut(true) becomes "1NYN"; index 0 is never written here.
        val value = if(isEnabled){
            CCPA_PRIVACY_STRING_ON_VALUE
        } else{
            CCPA_PRIVACY_STRING_OFF_VALUE
        }

        // replaceRange needs the stored string to reach the setting's index, so "" or any string
        // shorter than index + 1 throws.
        val ccpaString = keyValueCache.getStringValue(CCPA_PRIVACY_STRING, "").
                replaceRange(IntRange(setting.index, setting.index), value).toString()

        Timber.tag("CCPA Repo").d("Saving CCPA string value: $ccpaString")
        // With local saving turned off, the new string is only logged and the stored value stays
        // as it was.
        if(ccpaConfiguration?.shouldSaveLocally != false){
            keyValueCache.saveStringValue(CCPA_PRIVACY_STRING, ccpaString)
        }
    }
}
