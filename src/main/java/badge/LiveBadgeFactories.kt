package badge

import app.epg.items.Clock2
import app.features.FeatureKey
import app.features3.FeatureFlags
import lw0.a_2

fun createLiveBadgeFactory(): LiveBadgeFactory {
    // The flag is read once per factory creation, so toggling it later does not affect existing
    // factories.
    return if (FeatureFlags.getInstance().isEnabled(FeatureKey.ENABLE_COUNTDOWN_TIMER))
        CountdownBadgeFactory(
            Clock2.getCalendar(),
            a_2.a()
        )
    else {
        StaticLiveBadgeFactory()
    }
}
