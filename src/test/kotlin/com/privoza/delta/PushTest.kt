package com.privoza.delta

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Process
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.briridor.virtuososdk.utility.CommonUtil
import com.privoza.delta.push.PushMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Push messages, delivered as Firebase delivers them: the intents its messaging service is handed
 * (FirebaseMessagingService.handleIntent) for a new token and for a message, to the service the manifest declares for
 * MESSAGING_EVENT.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeltaApplication::class, shadows = [InstallShadowApplication::class])
class PushTest : AppStartTest() {

    @Test
    fun pushMessagesReachTheirHandlers() {
        AppStart.launch()
        val application = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(PushMessagingService::class.java,
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(application.packageName)).create().get()

        // a new token: handed to the download SDK, which saves it and registers it with its backplane
        service.handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-1"))
        AppStart.idle(5)
        assertEquals("fcm-token-1", CommonUtil.getDIAssetHelper().pushTokenManager.getRegistrationId(application))

        // a download SDK message (an analytics sync): its handler queues the backplane sync
        service.handleIntent(message("m-1").putExtra("analytics_sync", "1"))
        AppStart.idle(5)
        val syncs = WorkManager.getInstance(application).getWorkInfosForUniqueWork("virtuoso_backplane_sync").get()
        println("Syncs: $syncs")
        assertEquals(1, syncs.size)

        // an app message (a notification) while the app is in the background (the user has left it): shown
        val processes = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(processes).setProcesses(listOf(ActivityManager.RunningAppProcessInfo(application.packageName, Process.myPid(), null)
            .apply { importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED }))
        service.handleIntent(message("m-2").putExtra("gcm.n.e", "1").putExtra("gcm.n.title", "New episode")
            .putExtra("gcm.n.body", "Show One: a new episode is out"))
        AppStart.idle(3)
        val notifications = shadowOf(application.getSystemService(NotificationManager::class.java)).allNotifications
        println("Notifications: ${notifications.map { shadowOf(it).contentTitle to shadowOf(it).contentText }}")
        assertEquals(listOf("New episode" to "Show One: a new episode is out"),
            notifications.map { shadowOf(it).contentTitle.toString() to shadowOf(it).contentText.toString() })
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())
    }

    /** A message as Firebase hands it to the service: its id and sender, then its data or notification fields. */
    private fun message(id: String) = Intent("com.google.android.c2dm.intent.RECEIVE")
        .putExtra("google.message_id", id).putExtra("from", "1234567890")
}
