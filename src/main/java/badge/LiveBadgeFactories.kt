package badge

import app.epg.items.Clock2
import app.features.FeatureKey
import app.features3.FeatureFlags
import io.reactivex.schedulers.Schedulers

fun createLiveBadgeFactory(): LiveBadgeFactory {
    // The flag is read once per factory creation, so toggling it later does not affect existing
    // factories.
    return if (FeatureFlags.getInstance().isEnabled(FeatureKey.ENABLE_COUNTDOWN_TIMER))
        CountdownBadgeFactory(
            Clock2.getCalendar(),
            Schedulers.computation()
        )
    else {
        StaticLiveBadgeFactory()
    }
}
