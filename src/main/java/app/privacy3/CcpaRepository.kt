/*
 * Keeps the US privacy string under the cache key IABUSPrivacy_String, starting from "1---", and
 * sets one flag character at a time to Y or N. Each change is pushed to ccpaStream first, then
 * written to the cache or, when the configuration turns local saving off, kept only in
 * cachedCcpaString. Until setConfiguration is called, writes go to the cache.
 */
package app.privacy3

import com.privoza.delta.common.persistence.KeyValueCache
import timber.log.Timber
import io.reactivex.Observable
import com.jakewharton.rxrelay2.BehaviorRelay

class CcpaRepository(
    private val keyValueCache: KeyValueCache,
    private val ccpaMigrationDelegate: BaseProfileManager
) : DeviceLimitViewModel {

    private val ccpaSubject = BehaviorRelay.create<String>()
    private var configuration: CcpaConfiguration? = null
    override val ccpaStream = ccpaSubject as Observable<String>
    /**
     * In-memory fallback read when nothing is stored; it is replaced only while local saving is
     * off.
     */
    private var cachedCcpaString = "1---"

    /**
     * True only when the stored string's character at index 2, the toggle position, is Y.
     */
    override val isOptedOut: Boolean
        get() = getStoredCcpaValue() == "Y"

    override fun setConfiguration(config: CcpaConfiguration) {
        configuration = config
    }

    override fun showOptOut() {
        // On a fresh install both sides are "1---", so the steps below turn the string into 1Y--,
        // then 1YN-, then 1YNN.
        val isDefaultString = cachedCcpaString == keyValueCache.getStringValue("IABUSPrivacy_String", "1---")

        saveOptOut(CcpaStep.OPT_OUT_VIEWED, true)

        if (isDefaultString) {
            saveOptOut(CcpaStep.OPT_OUT_TOGGLE, false)
            saveOptOut(CcpaStep.IAB_SIGNATURE, false)
        }
    }

    override fun getCcpaString(): String =
        if (configuration?.shouldSaveLocally == false) {
            configuration?.defaultCcpaValue.orEmpty()
        } else {
            keyValueCache.getStringValue("IABUSPrivacy_String", cachedCcpaString)
        }

    override fun setOptOut(optOut: Boolean) {
        saveOptOut(CcpaStep.OPT_OUT_TOGGLE, optOut)
    }

    fun getStoredCcpaValue(): String {
        val stored = keyValueCache.getStringValue("IABUSPrivacy_String", "")
        // An empty stored string yields empty instead of being indexed.
        return if (stored != "")
            stored[CcpaStep.OPT_OUT_TOGGLE.index].toString()
        else ""
    }
    private fun saveOptOut(step: CcpaStep, optOut: Boolean) {
        val optOutString = if (optOut) "Y" else "N"
        val ccpaString = keyValueCache.getStringValue("IABUSPrivacy_String", cachedCcpaString)
            .replaceRange(step.index..step.index, optOutString)
        ccpaSubject.accept(ccpaString)
        Timber.tag("CCPA Repo").v("Saving CCPA string value: $ccpaString")
        if (configuration == null || configuration?.shouldSaveLocally == true) {
            keyValueCache.saveStringValue("IABUSPrivacy_String", ccpaString)
        } else {
            cachedCcpaString = ccpaString
        }
    }

    /** Character positions of the flags inside the US privacy string. */
    enum class CcpaStep(val index: Int) {
        OPT_OUT_VIEWED(1),
        OPT_OUT_TOGGLE(2),
        IAB_SIGNATURE(3)
    }

}
