package usecase

import app.epg.items.SubscriptionStatus
import com.privoza.delta.usecases.base.BaseFlowUseCase

/**
 * The preview pass's subscription status, as it changes.
 */
abstract class PreviewPassStateUseCase : BaseFlowUseCase<Unit, SubscriptionStatus>()
