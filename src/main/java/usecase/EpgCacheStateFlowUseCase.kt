package usecase

import com.privoza.delta.usecases.base.BaseFlowUseCase

/**
 * Whether the EPG cache holds a usable feed; false asks the caller to refresh it.
 */
abstract class EpgCacheStateFlowUseCase : BaseFlowUseCase<Unit, Boolean>()
