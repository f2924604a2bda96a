/*
 * Keeps a CCPA privacy string in which each character position holds one setting, stores it in a
 * key-value cache and publishes each written value to subscribers through a behavior relay. Every
 * write goes through setCcpaValueFromIndex, which replaces one character, publishes the result and
 * saves it to the cache unless the configuration turns local saving off. A null configuration
 * counts as saving locally, so setCcpaConfiguration should run before writes for its choice to
 * apply. setDefaultValueFromConfig seeds a blank cache with the configured default and then runs
 * the migration delegate.
 */
package com.privoza.delta.analytics.ccpa

import com.privoza.delta.common.persistence.KeyValueCache
import com.privoza.delta.inject.ApplicationScope
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import javax.inject.Inject
import timber.log.Timber

@ApplicationScope
class CcpaRepo @Inject constructor(
    private val keyValueCache: KeyValueCache,
    private val ccpaMigrationDelegate: CcpaMigrationDelegate
) : CcpaRepository {

    /**
     * Holds the last written string only; it stays empty until the first write, because seeding
     * and migration save to the cache without publishing.
     */
    private val stateRelay: BehaviorRelay<String> = BehaviorRelay.create()
    override val privacySettingsValue: Observable<String> = stateRelay
    private var ccpaConfiguration: CcpaConfiguration? = null
    private var defaultPrivacyString: String = CcpaRepository.CCPA_LOCAL_DEFAULT_PRIVACY_STRING

    override fun setCcpaConfiguration(ccpaConfiguration: CcpaConfiguration?) {
        this.ccpaConfiguration = ccpaConfiguration
    }

    override fun setOptOut(hasOptOut: Boolean) {
        setCcpaValueFromIndex(CCPASetting.OPT_OUT_TOGGLE, hasOptOut)
    }

    /**
     * An empty opt-out value never equals the on value, so an empty cache reads as not opted out.
     */
    override fun isOptedOut(): Boolean = CcpaRepository.CCPA_PRIVACY_STRING_ON_VALUE == getOptOutValue()

    override fun getOptOutValue(): String {
        // Reads the cache directly, whatever shouldSaveLocally says, and takes the character at
        // the toggle's index.
        val cachePrivacyString = keyValueCache.getStringValue(CcpaRepository.CCPA_PRIVACY_STRING, "")
        return if (cachePrivacyString != "") {
            cachePrivacyString[CCPASetting.OPT_OUT_TOGGLE.index].toString()
        } else {
            ""
        }
    }

    override fun setCcpaViewed() {
        // Compared before the viewed flag is written, because that write changes the stored
        // string.
        val isDefaultString =
            defaultPrivacyString == keyValueCache.getStringValue(
                CcpaRepository.CCPA_PRIVACY_STRING,
                CcpaRepository.CCPA_LOCAL_DEFAULT_PRIVACY_STRING
            )
        setCcpaValueFromIndex(CCPASetting.OPT_OUT_VIEWED, true)
        // While the string still equals the default, the first view also writes the toggle and
        // signature as off.
        if (isDefaultString) {
            setCcpaValueFromIndex(CCPASetting.OPT_OUT_TOGGLE, false)
            setCcpaValueFromIndex(CCPASetting.IAB_SIGNATURE, false)
        }
    }

    override fun getCcpaSettingsValue(): String {
        // True when there is no configuration or when shouldSaveLocally is true.
        return if (ccpaConfiguration?.shouldSaveLocally != false) {
            keyValueCache.getStringValue(CcpaRepository.CCPA_PRIVACY_STRING, defaultPrivacyString)
        } else {
            // When local saving is off, returns the configured default and ignores the relay's
            // value.
            ccpaConfiguration?.defaultCcpaValue ?: ""
        }
    }

    private fun setCcpaValueFromIndex(setting: CCPASetting, isEnabled: Boolean) {
        val value =
            if (isEnabled) CcpaRepository.CCPA_PRIVACY_STRING_ON_VALUE else CcpaRepository.CCPA_PRIVACY_STRING_OFF_VALUE
        // Starts from the stored string, or "1---" (or the last published value when local saving is
        // off), and replaces one character, e.g.
        // setting OPT_OUT_TOGGLE on "1---" gives "1-Y-".
        val currentPrivacyString =
            stateRelay.value?.takeIf { ccpaConfiguration?.shouldSaveLocally == false }
                ?: keyValueCache.getStringValue(CcpaRepository.CCPA_PRIVACY_STRING, CcpaRepository.CCPA_LOCAL_DEFAULT_PRIVACY_STRING)
        val cachePrivacyString =
            currentPrivacyString
                .replaceRange(setting.index..setting.index, value)
        stateRelay.accept(cachePrivacyString)
        Timber.tag("CCPA Repo").d("Saving CCPA string value: $cachePrivacyString")
        // The relay has already received the new value, so subscribers see it even when it is not
        // saved.
        if (ccpaConfiguration?.shouldSaveLocally != false) {
            keyValueCache.saveStringValue(CcpaRepository.CCPA_PRIVACY_STRING, cachePrivacyString)
        }
    }

    override fun setDefaultValueFromConfig(configDefaultPrivacyString: String?) {
        defaultPrivacyString = configDefaultPrivacyString ?: CcpaRepository.CCPA_LOCAL_DEFAULT_PRIVACY_STRING
        val currentPrivacyString: String =
            keyValueCache.getStringValue(CcpaRepository.CCPA_PRIVACY_STRING, CcpaRepository.CCPA_EMPTY_STRING)
        // Seeds only a blank entry, so a stored string is kept.
        if (currentPrivacyString.isBlank()) {
            keyValueCache.saveStringValue(CcpaRepository.CCPA_PRIVACY_STRING, defaultPrivacyString)
        }
        migrateOldValuesIfNeeded(defaultPrivacyString)
    }

    private fun migrateOldValuesIfNeeded(defaultString: String) {
        // With local saving off this is the configured default, yet a migrated result is still
        // written to the cache.
        val currentValue = getCcpaSettingsValue()
        val newValue = ccpaMigrationDelegate.performMigrationIfNeeded(currentValue, defaultString)
        if (newValue != currentValue)
            keyValueCache.saveStringValue(CcpaRepository.CCPA_PRIVACY_STRING, newValue)
    }

    /**
     * Each index is a character position in the privacy string; no entry uses index 0.
     */
    internal enum class CCPASetting(val index: Int) {
        OPT_OUT_VIEWED(1),
        OPT_OUT_TOGGLE(2),
        IAB_SIGNATURE(3)
    }
}
