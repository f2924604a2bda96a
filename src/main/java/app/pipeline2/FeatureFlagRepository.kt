/*
 * Answers flag and variable queries for FeatureFlags, which is pointed at this instance once it is
 * built. Boolean flags are looked up by key string in flagsReader.flags, and variable queries go
 * to commonFeatureVariableProvider. getFeatureFlags joins both into one map of details per known
 * key. Every dependency is held as a dagger.Lazy and fetched with get() only when a method needs
 * it.
 */
package app.pipeline2

import app.features.FeatureKey
import app.features2.FeatureValueDetails
import app.features2.GetFeatureVariableRequest
import app.features3.FeatureFlags
import app.flags.FeatureFlagReader
import app.inject2.FlagsMapper
import app.util6.MapUtils
import io.reactivex.Observable
import reader.FlagsReader
import variables.CommonFeatureVariableProvider

class FeatureFlagRepository(
    lazyFlagsReader: dagger.Lazy<FlagsReader>,
    lazyCommonFeatureVariableProvider: dagger.Lazy<CommonFeatureVariableProvider>,
    lazyConfigFeatureKeyDetailsProvider: dagger.Lazy<FlagsMapper>,
) : FeatureFlagReader {

    /**
     * Only the Lazy wrappers are stored, so no dependency is created during construction; get()
     * resolves it at first use and returns the same instance afterwards.
     */
    private val flagsReader = lazyFlagsReader
    private val commonFeatureVariableProvider = lazyCommonFeatureVariableProvider
    private val configFeatureKeyDetailsProvider = lazyConfigFeatureKeyDetailsProvider

    init {
        FeatureFlags.setInstance(this)
    }

    override fun <T : Any> getFeatureVariable(request: GetFeatureVariableRequest<T>): T =
        commonFeatureVariableProvider.get()
            .getFeatureVariable(request)

    /**
     * A key that is absent or has no acceptor reads as false.
     */
    override fun isFeatureEnabled(key: FeatureKey): Boolean =
        flagsReader.get().flags[key.key]?.featureFlagAcceptor?.value ?: false

    /**
     * For a missing flag, Observable.just(false) emits false once and completes, so it does not
     * report the flag if it appears later.
     */
    override fun observeFeatureEnabled(key: FeatureKey): Observable<Boolean> =
        flagsReader.get().flags[key.key]?.featureFlagAcceptor?.channel ?: Observable.just(false)

    override fun <T : Any> observeFeatureVariable(request: GetFeatureVariableRequest<T>): Observable<T> =
        commonFeatureVariableProvider.get()
            .observeFeatureVariable(request)

    /**
     * Entries whose key string matches no FeatureKey map to null and are dropped before
     * filterKnownKeys narrows the map further. For example, with flags "a" and "zzz" where only
     * "a" is a FeatureKey key, the result holds only "a", as long as the provider also knows it.
     */
    override fun getFeatureFlags(): Map<String, FeatureValueDetails?> {
        val configFeatureKeyDetailsProvider = configFeatureKeyDetailsProvider.get()

        // <key, value-details>
        val featureKeyDetailsMap =
                flagsReader.get()
                    .flags
                    .mapValues { mutableEntry ->
                        featureKeys[mutableEntry.key]?.let { featureKey ->
                            FeatureValueDetails(
                                mutableEntry.value.featureFlagAcceptor!!.value,
                                mutableEntry.value.overrideSource,
                                commonFeatureVariableProvider.get().getFeatureKeyList(featureKey)
                            )
                        }
                    }

        return configFeatureKeyDetailsProvider.filterKnownKeys(MapUtils.filterNonNullValues(featureKeyDetailsMap))
    }

    /**
     * Built on first use from FeatureKey.entries. If two entries share a key string, the later one
     * wins.
     */
    private val featureKeys by lazy {
        FeatureKey
            .entries
            .associateBy(FeatureKey::key)
    }
}
