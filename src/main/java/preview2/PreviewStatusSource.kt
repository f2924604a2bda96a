package preview2

import app.epg.items.SubscriptionStatus
import kotlinx.coroutines.flow.Flow

/**
 * The preview pass's subscription status, as it changes.
 */
interface PreviewStatusSource {
    val state: Flow<SubscriptionStatus>
}
