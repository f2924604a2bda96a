/*
 * Acts as a policy that, when the environment feature check passes, waits for the first launch
 * state and then writes two values into the shared analytics context: the subscription status and
 * the DalvoLio status. Both streams are subscribed inside apply, and one disposable is returned
 * for them.
 */
package app.analytics3

import app.analytics.SegmentWrapper
import app.analytics8.AnalyticsContextImpl
import app.config5.DcgConfigManager
import app.content2.D2CScreenRepository
import app.launch2.LaunchStateProvider
import app.support.TaggedLogger
import com.privoza.delta.common.EnvironmentSettings
import com.privoza.delta.common.policies.Policy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

class SubscriptionStatusPolicy(
    private val frontDoorPlugin: EnvironmentSettings,
    private val dcgConfigManager: DcgConfigManager,
    private val d2CScreenRepository: D2CScreenRepository,
    private val segmentWrapper: SegmentWrapper,
    private val appLaunchInteractor: LaunchStateProvider
): Policy {

    /**
     * The caller owns the returned Disposable, and disposing it stops both subscriptions.
     */
    override fun apply(): Disposable {
        return if (frontDoorPlugin.isFeatureEnabled()) {
            // The two chains each call getFirstLaunchState and subscribe on their own. Each has
            // its own error handler that only logs, so a failure in one does not cancel the other.
            // Every value the subscription-status Observable emits updates the context, while the
            // DalvoLio chain sets its status from a single result.
            CompositeDisposable(
                appLaunchInteractor
                    .getFirstLaunchState()
                    .flatMapObservable { d2CScreenRepository.getSubscriptionStatus() }
                    .subscribe(
                        { status -> AnalyticsContextImpl.instance.setUserConfig(status) },
                        { error -> TaggedLogger.logError(error, "Unable to retrieve HasSubscriptionStatus") }
                    ),
                appLaunchInteractor
                    .getFirstLaunchState()
                    .flatMap { dcgConfigManager.getDalvoLioStatus() }
                    .subscribe(
                        { status -> AnalyticsContextImpl.instance.setDalvoLioStatus(status) },
                        { error -> TaggedLogger.logError(error, "Unable to retrieve DalvoLio") }
                    )
            )
        } else {
            // An already-disposed handle is returned, so callers can dispose the result the same
            // way whether or not the feature is enabled.
            Disposables.disposed()
        }
    }
}
