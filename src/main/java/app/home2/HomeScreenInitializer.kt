/*
 * Runs as a startup suspend task that prepares home screen data according to feature flags.
 */
package app.home2

import app.callback.HomeScreenCategoriesCache
import app.di5.Supplier
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.home.cache.HomeScreenCacheHandler
import app.startup6.SuspendTask

/**
 * This handles setting up the cache(s) for the home screen
 */
class HomeScreenInitializer(
    private val homeScreenCategoriesCache: Supplier<HomeScreenCategoriesCache>,
    private val featureFlagReader: Supplier<FeatureFlagReader>,
    private val homeScreenCacheHandler: Supplier<HomeScreenCacheHandler>
) : SuspendTask {
    override suspend fun execute() {
        // LAZY_LOADING takes precedence: when it is on, only the cache handler loads, even if
        // HOME_TAB_ENABLED is also on; with neither flag on, nothing happens.
        if (featureFlagReader.get().isFeatureEnabled(FeatureFlagKey.LAZY_LOADING)) {
            homeScreenCacheHandler.get().load()
        } else if (featureFlagReader.get().isFeatureEnabled(FeatureFlagKey.HOME_TAB_ENABLED)) {
            homeScreenCategoriesCache.get().refresh()
        }
    }
}
