/*
 * Reads whether the app may post notifications and hands that one value to the analytics context,
 * a private "Notification" preference and a campaign "push_enabled" attribute. Launch tracking and
 * the campaign attribute run as two concurrent child coroutines that start only after the
 * preference edit. The outer launch completes only once both children finish.
 */
package app.startup3

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import applaunch.AppLaunchTracker
import campaign.CampaignEventTracker
import com.privoza.delta.application.coroutine.ScopeConfigurer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.analytics8.AnalyticsContextImpl
import app.network3.ProfileManager

internal class NotificationStatusSync(
    private val context: dagger.Lazy<Context>,
    private val profileManager: dagger.Lazy<ProfileManager>,
    private val campaignEventTracker: javax.inject.Provider<CampaignEventTracker>,
) : ScopeConfigurer {

    override fun CoroutineScope.apply() {
        launch {
            val notificationEnabled = NotificationManagerCompat.from(context.get()).areNotificationsEnabled()

            AnalyticsContextImpl.setHasAccount(notificationEnabled)

            context.get().getSharedPreferences("Notification", Context.MODE_PRIVATE)
                .edit {
                    putBoolean("NotificationEnabled", notificationEnabled)
                }

            launch { // child coroutine of this launch
                AppLaunchTracker.trackAppLaunch(
                    context.get(),
                    if (profileManager.get().hasActiveProfile()) profileManager.get().profileId else null
                )
            }

            launch { // child coroutine of this launch
                campaignEventTracker.get().setAttribute("push_enabled", notificationEnabled)
            }
        }
    }
}
