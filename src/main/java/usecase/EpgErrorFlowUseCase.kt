package usecase

import com.privoza.delta.usecases.base.BaseFlowUseCase

/**
 * The EPG feed's load outcomes: a Failure carries the error, a Success that the feed loaded
 * (ListingsFeedViewModel2.errorFlow maps them to the error or null).
 */
abstract class EpgErrorFlowUseCase : BaseFlowUseCase<Unit, Unit>()
