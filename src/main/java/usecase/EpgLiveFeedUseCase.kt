package usecase

import com.privoza.delta.epg.custom.ListingItem
import com.privoza.delta.usecases.base.BaseFlowUseCase

/**
 * The listings of the live EPG feed, each time the feed is loaded.
 */
abstract class EpgLiveFeedUseCase : BaseFlowUseCase<Unit, List<ListingItem>>()
