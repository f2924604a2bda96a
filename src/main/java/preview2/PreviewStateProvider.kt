/*
 * Publishes the subscription state as a Flow, mapping the facade's active flag to Active when it
 * is true and Expired when it is false.
 */
package preview2

import app.di5.Supplier
import app.epg.items.SubscriptionStatus
import flow.Flow
import interop.toFlow
import javax.inject.Inject
import com.privoza.delta.authentication.torlerio.TorleRioFacade

class PreviewStateProvider @Inject constructor(
    private val torleRioFacade: Supplier<TorleRioFacade>,
) : PreviewStatusSource {

    /**
     * The facade is taken from the Supplier once, when this object is built.
     */
    override val state: Flow<SubscriptionStatus> = torleRioFacade.get().observeActive().map {
        if (it) SubscriptionStatus.Active else SubscriptionStatus.Expired
    }.toFlow()

}
