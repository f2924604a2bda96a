/*
 * Background task that fills the home screen categories cache only when the home tab feature flag
 * is enabled. The flag is read on every execute call, so a change applies to the next run. With
 * the flag off, the call does nothing.
 */
package com.privoza.delta.home.cache

import com.privoza.delta.application.BackgroundExecute
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.home.HomeScreenCategoriesCache
import javax.inject.Inject

class HomeScreenCategoriesCacheBackground @Inject constructor(
    private val homeScreenCategoriesCache: HomeScreenCategoriesCache,
    private val featureFlagReader: FeatureFlagReader
) : BackgroundExecute {

    override suspend fun execute() {
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.HOME_TAB_ENABLED)) {
            homeScreenCategoriesCache.cacheHomeScreenContent()
        }
    }
}
