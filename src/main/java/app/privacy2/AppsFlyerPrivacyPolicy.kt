/*
 * Keeps the AppsFlyer SDK in line with the user's opt-out choice, and stores each status it
 * receives.
 */
package app.privacy2

import android.app.Application
import com.appsflyer.AppsFlyerLib
import com.privoza.delta.common.policies.Policy
import io.reactivex.disposables.Disposable
import app.privacy2.ConsentStatus as PrivacyStatus

class AppsFlyerPrivacyPolicy(
    private val context: Application,
    private val interactor: OptOutInteractor,
    private val storage: PrivacyStatusStorage
) : Policy {
    /**
     * Each distinct status is saved first, then AppsFlyer is stopped for OPT_OUT and started again
     * for any other status; disposing the result ends this syncing.
     */
    override fun apply(): Disposable {
        return interactor.state
            .subscribe { status ->
                storage.privacyStatus = status
                AppsFlyerLib.getInstance()
                    .stop(status == PrivacyStatus.OPT_OUT, context)
            }
    }
}
