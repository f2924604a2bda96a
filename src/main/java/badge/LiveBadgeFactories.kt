/*
 * Selects the live badge factory by a static feature flag on each call: a countdown on the default
 * clock and computation scheduler when enabled, otherwise the static one.
 */
package badge

import app.epg.items.Clock2
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.legacy.StaticFeatureFlagReader
import io.reactivex.schedulers.Schedulers

fun createLiveBadgeFactory(): LiveBadgeFactory {
    return if (StaticFeatureFlagReader.reader.isFeatureEnabled(FeatureFlagKey.ENABLE_COUNTDOWN_TIMER))
        CountdownBadgeFactory(
            Clock2.default,
            Schedulers.computation()
        )
    else {
        StaticLiveBadgeFactory()
    }
}
