/*
 * Chooses the badge factory for live collection items, reading the countdown-timer feature flag
 * each time the function is called.
 */
package com.privoza.delta.view.badge.source

import com.privoza.delta.common.DateProvider
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.legacy.StaticFeatureFlagReader
import io.reactivex.schedulers.Schedulers

fun createLiveTypeFactory(): CollectionItemBadgeFactory =
    if (StaticFeatureFlagReader.reader.isFeatureEnabled(FeatureFlagKey.ENABLE_COUNTDOWN_TIMER)) {
        // Countdown badges are timed against the system clock and run on the computation
        // scheduler.
        CountdownBadgeFactory(DateProvider.SYSTEM, Schedulers.computation())
    } else {
        LiveBadgeFactory()
    }
