/*
 * Answers flag and variable queries by passing them on: on/off state comes from a flags reader,
 * and typed variables come from a common variable provider. Each dependency is a dagger Lazy,
 * resolved only when it is first used. featureFlags combines both sources. Each flag result whose
 * name matches a FeatureFlagKey becomes a FeatureValueDetails, and the config provider then maps
 * the result. Construction registers the instance with StaticFeatureFlagReader.
 */
package com.privoza.delta.featureflag.repository

import app.util6.filterNonNullValues
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.FeatureValueDetails
import com.privoza.delta.featureflag.entity.GetFeatureVariableRequest
import com.privoza.delta.featureflag.githubConfig.ConfigFeatureKeyDetailsProvider
import com.privoza.delta.featureflag.provider.CommonFeatureVariableProvider
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.flags.FlagsReader
import com.privoza.delta.featureflag.reader.legacy.StaticFeatureFlagReader
import com.privoza.delta.inject.ApplicationScope

import dagger.Lazy

import io.reactivex.Observable

import javax.inject.Inject

/**
 * FeatureFlagReader Impl
 * @param lazyFlagsReader : lazy flag reader injected by dagger.
 * @param lazyCommonFeatureVariableProvider : lazy common feature variable provider injected by dagger.
 * @param lazyConfigFeatureKeyDetailsProvider : lazy config to feature key details provider injected by dagger.
 */
@ApplicationScope
class FeatureFlagReaderImpl @Inject constructor(
    private val lazyFlagsReader: dagger.Lazy<FlagsReader>,
    private val lazyCommonFeatureVariableProvider: dagger.Lazy<CommonFeatureVariableProvider>,
    private val lazyConfigFeatureKeyDetailsProvider: dagger.Lazy<ConfigFeatureKeyDetailsProvider>
) : FeatureFlagReader {
    /**
     * These getters call get() on every access, so no dependency is resolved at construction time;
     * dagger's Lazy returns the same instance after the first get().
     */
    private val flagsReader: FlagsReader get() = lazyFlagsReader.get()
    private val commonFeatureVariableProvider: CommonFeatureVariableProvider get() = lazyCommonFeatureVariableProvider.get()
    private val configFeatureKeyDetailsProvider: ConfigFeatureKeyDetailsProvider get() = lazyConfigFeatureKeyDetailsProvider.get()
    /**
     * Reverse lookup from a flag's string value to its enum, built once on first use; if two keys
     * share a value, associateBy keeps the last one.
     */
    private val featureFlagKeysMap by lazy {FeatureFlagKey.values().associateBy { it.value }}
    override fun isFeatureEnabled(key: FeatureFlagKey): Boolean {
        // A flag name with no stored result reads as disabled.
        return flagsReader.flags[key.value]?.featureFlagAcceptor?.value ?: false
    }

    override fun <T : Any> getVariable(request: GetFeatureVariableRequest<T>) : T {
        return commonFeatureVariableProvider.getFeatureVariable(request)
    }

    /**
     * Recomputed on every read. A flag name with no matching FeatureFlagKey yields a null value
     * before filterNonNullValues runs. Every other name carries its current value, its override
     * source and all of its variables.
     */
    override val featureFlags : Map<FeatureFlagKey, FeatureValueDetails>
        get() = configFeatureKeyDetailsProvider.mapKeysToFeatureKeyDetails(
            flagsReader.flags
                .mapValues{ mapEntry ->
                    featureFlagKeysMap[mapEntry.key]?.let {key ->
                        FeatureValueDetails(mapEntry.value.featureFlagAcceptor.value,
                            mapEntry.value.overrideSource,
                            commonFeatureVariableProvider.getAllFeatureVariable(key))
                    }
                }
                .filterNonNullValues()
        )

    override fun <T : Any> observeVariable(request: GetFeatureVariableRequest<T>): Observable<T> {
        return commonFeatureVariableProvider.observeFeatureVariable(request)
    }

    override fun observeFeatureEnabled(key: FeatureFlagKey): Observable<Boolean> {
        // A known flag returns its acceptor's rxBehaviorRelay, so subscribers see later updates;
        // an unknown flag returns Observable.just(false), which emits once and completes.
        return flagsReader.flags[key.value]?.featureFlagAcceptor?.rxBehaviorRelay ?: Observable.just(false)
    }

    init {
        // Runs after the property initializers above, so the static accessor holds this reader
        // once dagger has built the class.
        StaticFeatureFlagReader.init(this)
    }
}
