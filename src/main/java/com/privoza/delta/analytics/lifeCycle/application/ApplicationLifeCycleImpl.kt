/*
 * Observes a lifecycle owner to refresh analytics session data. Each onStart launches a coroutine
 * that does two things. When the ads feature flag is on, it fetches advertising info and passes
 * the limit flag and id to AnalyticsTracker; when the flag is off, it sets a non-limited session
 * with an empty id. It then reports the current notification permission. onStop records the
 * permission so that the next onStart can tell when notifications have been switched on.
 */
package com.privoza.delta.analytics.lifeCycle.application

import advertising.AdvertisingIdProvider
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.inject.ProfileComponentAccess
import app.features.FeatureKey
import javax.inject.Provider
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import app.analytics6.ConfigSetter
import app.analytics.config.ReportConfig
import result.LoadStatus
import app.analytics8.AnalyticsContextImpl
import support.logTrace
import app.analytics3.AnalyticsTracker

class ApplicationLifeCycleImpl(
    private val context: Context,
    private val dispatcher: Provider<CoroutineDispatchers>,
    private val analyticsReportProvider: Provider<ConfigSetter>
) : DefaultLifecycleObserver {

    // Notification permission state captured when the app went to the background
    private var notificationsEnabled: Boolean = false

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // A new coroutine is launched on every start, and the advertising lookup runs on the
        // default dispatcher.
        dispatcher.get().let { dispatcher ->
            dispatcher.defaultScope().launch {
                withContext(dispatcher.defaultDispatcher()) {
                    val featureFlagReader =
                        ProfileComponentAccess.component(context).featureFlagReader()
                    val environment = ProfileComponentAccess.component(context).environment()
                    // The flag is read again on each start, so a change takes effect at the next
                    // onStart.
                    if (featureFlagReader.isEnabled(FeatureKey.ENABLE_ADS)) {
                        try {
                            val deferred =
                                AdvertisingIdProvider.fetchAdvertisingInfo(
                                    context,
                                    context.contentResolver,
                                    environment
                                )
                            // Awaiting suspends until the lookup finishes; a loading result leaves
                            // the session state unchanged.
                            when (val result = deferred.await()) {
                                is LoadStatus.LoadingStatus -> {
                                    // ignore
                                }
                                is LoadStatus.ErrorStatus -> {
                                    logTrace("Unable to obtain advertising info")
                                }
                                is LoadStatus.SuccessStatus -> {
                                    val (isLimited, id) = result.value
                                    AnalyticsTracker.setSessionState(isLimited, id)
                                }
                            }
                        } catch (e: Exception) {
                            logTrace("Unable to obtain advertising info")
                        }
                    } else {
                        AnalyticsTracker.setSessionState(false, "")
                    }

                }

                // Runs after the advertising step has finished, whatever its outcome.
                val currentNotificationsEnabled = NotificationManagerCompat.from(context)
                    .areNotificationsEnabled()
                analyticsReportProvider.get().apply {
                    setReportConfig(ReportConfig.PushEnabled(currentNotificationsEnabled))
                }

                if (currentNotificationsEnabled) {
                    AnalyticsContextImpl.instance.setHasAccount(true)
                    // Resets only when notifications were off at the last onStop and are on now.
                    // The field starts false, so the first start with notifications enabled also
                    // resets. Example: off at stop, on at the next start, so it resets.
                    if (!notificationsEnabled) {
                        AnalyticsContextImpl.instance.resetDefaultSource()
                    }
                } else {
                    AnalyticsContextImpl.instance.setHasAccount(false)
                }
            }
        }

    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Read by the coroutine launched in the next onStart.
        notificationsEnabled =
            NotificationManagerCompat.from(context)
                .areNotificationsEnabled()
    }
}
