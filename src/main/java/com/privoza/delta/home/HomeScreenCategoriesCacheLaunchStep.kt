/*
 * When the home tab feature flag is on, asks the home screen categories cache to cache its
 * content, then reports launch success.
 */
package com.privoza.delta.home

import com.privoza.delta.common.featureflag.FeatureFlagKey
import com.privoza.delta.common.featureflag.FeatureFlagReader
import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.common.launch.LaunchStep
import io.reactivex.Observable
import javax.inject.Inject

class HomeScreenCategoriesCacheLaunchStep @Inject constructor(
  private val homeScreenCategoriesCache: HomeScreenCategoriesCache,
  private val featureFlagReader: FeatureFlagReader
) : LaunchStep {

  override val name: String get() = "Cache Home Screen"

  /**
   * Caching runs on every read of this getter, before the observable is built, and success is
   * emitted whether or not caching ran.
   */
  override val state: Observable<LaunchState> get() {
    if (featureFlagReader.currentBooleanFeatureFlag(FeatureFlagKey.HOME_TAB_ENABLED)) {
      homeScreenCategoriesCache.cacheHomeScreenContent()
    }

    return Observable.just(LaunchState.Success)
  }
}
