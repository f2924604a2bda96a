package app.home.collection2

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader

/**
 * Detects a change of the LAZY_LOADING feature flag since the previous check.
 * @param featureFlagReader - reads the current state of the feature flag
 */
class LazyLoadingChangeDetector(private val featureFlagReader: FeatureFlagReader) {

    /**
     * Null until the first check, so the first call never reports a change.
     */
    private var lastValue: Boolean? = null

    fun isLazyLoadingChanged(): Boolean {
        val currentValue = featureFlagReader.isFeatureEnabled(FeatureFlagKey.LAZY_LOADING)
        // Example: false, then true gives true; true, then true gives false.
        val result = lastValue != null && lastValue != currentValue
        lastValue = currentValue
        return result
    }
}
