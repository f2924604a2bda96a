/*
 * Decides whether an incoming flag update may replace an existing entry by comparing numeric
 * override sources, then runs the caller's update or add callback; refused updates are only
 * logged.
 */
package com.privoza.delta.featureflag.repository.write

import com.privoza.delta.featureflag.entity.FlagUpdateData
import com.privoza.delta.featureflag.entity.result.IFlagUpdateData
import com.privoza.delta.featureflag.repository.overidesource.FlagOverrideSourceProvider
import javax.inject.Inject
import timber.log.Timber

class FlagOverrider @Inject constructor(
    private val flagOverrideSourceProvider: FlagOverrideSourceProvider
) {

    fun <T> tryUpdate(
        overriddenMap: Map<String, IFlagUpdateData<out Any>>,
        flagUpdateData: FlagUpdateData<T>,
        updateValueAction: () -> Unit,
        addValueAction: () -> Unit
    ) {
        val flagExists = overriddenMap.containsKey(flagUpdateData.key)
        val key = overriddenMap[flagUpdateData.key]

        // An equal or higher source wins: an entry set at 100 accepts updates from 100 or 400, but
        // an update from 50 falls to the log branch.
        if (flagExists && key!!.overrideSource <= flagUpdateData.source) {
            updateValueAction()
        } else if (flagExists) {
            Timber.d(
                "Refusing to update flag data = $flagUpdateData.\n" +
                        "Source Name: ${flagOverrideSourceProvider(
                            source = flagUpdateData.source
                        )}\n" +
                        "The value is superseded as ${
                            key!!.featureFlagAcceptor.value
                        } by ${key.overrideSource}"
            )
        } else {
            // The key is absent, so there is no source to beat and the add callback runs.
            addValueAction()
        }
    }
}
