package com.privoza.delta

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.briridor.virtuososdk.Common
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox
import com.briridor.virtuososdk.service.VirtuosoService
import com.briridor.virtuososdk.utility.CommonUtil
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.privoza.delta.briridor.BriridorOfflineVideoRepo
import com.privoza.delta.briridor.SDKServiceStarter
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.downloads.DownloadFragment
import com.privoza.delta.main.MainActivity
import com.privoza.delta.offlinevideo.AuthenticationStatus
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL

/**
 * Downloads (issue 41): from the start the program installs the download SDK as its offline video repository, starts it
 * up with the backplane's stand-in (a licence server's, which refuses) and shows the download tab. Behind the refusal,
 * the test's own call does what a granted registration does in the SDK: the program takes it up and the tab opens the
 * downloads screen, and the SDK's own licence check then marks the registration invalid. The SDK finds the app's service
 * starter, and a start through it runs the download service in the foreground with the app's notification.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeltaApplication::class, shadows = [InstallShadowApplication::class])
class DownloadsTest : AppStartTest() {

    private fun downloadTabShown(main: MainActivity) =
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)!!.menu.findItem(R.id.download).isVisible

    /** One start (statics such as Picasso's singleton allow one application per process): the refusal, then behind it. */
    @Test
    fun theBackplaneRefusesTheDeviceAndBehindTheRefusalTheDownloadTabShows() {
        val main = AppStart.launch().last() as MainActivity
        AppStart.idle(10)

        val repository = OfflineVideoRepository.get()
        assertTrue(repository is BriridorOfflineVideoRepo)
        // the SDK started up with the stand-in's backplane and the key strings; the device is not registered
        val settings = CommonUtil.getDIAssetHelper().backplaneSettings
        assertEquals(URL("http://localhost:8765/backplane/"), settings.url)
        assertEquals(AuthenticationStatus.NOT_AUTHENTICATED, repository.authenticationStatus)
        // no answer from the backplane sets the repository unavailable, so the tab stays as the menu has it
        assertTrue(downloadTabShown(main))

        // behind the refusal: the program takes the granted registration up and opens the downloads screen
        grantTheRegistration()
        AppStart.idle(5)
        assertTrue(downloadTabShown(main))
        main.findViewById<View>(R.id.download)!!.performClick()
        AppStart.idle(5)
        assertTrue(AppStart.shown(main).any { it is DownloadFragment })
        // the SDK's own licence check (no licence from the backplane) then marks the registration invalid
        assertEquals(AuthenticationStatus.INVALID, repository.authenticationStatus)

        // the SDK finds the app's service starter among the manifest's receivers; a start through it (the starter's
        // own helper, as the SDK's start request) runs the download service in the foreground with the app's notification
        val application = RuntimeEnvironment.getApplication()
        assertEquals(SDKServiceStarter::class.java, CommonUtil.getServiceStarterClass(application))
        SDKServiceStarter.start(application, Intent(Common.START_VIRTUOSO_SERVICE))
        AppStart.idle(3)
        val notifications = application.getSystemService(NotificationManager::class.java)
        val foreground = shadowOf(notifications).allNotifications.single { it.channelId == "VIRTUOSO_FOX_NATION_CHANNEL_ID" }
        assertEquals(application.getString(R.string.app_name), foreground.extras.getString(Notification.EXTRA_TITLE))
        assertTrue(VirtuosoService.foregroundServiceActive.get())
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())
    }

    /** What the SDK's RegisterRequest does on a granted registration: the device authenticated, the result broadcast. */
    private fun grantTheRegistration() {
        val assets = CommonUtil.getDIAssetHelper()
        assets.backplaneSettings.setAuthenticated()
        val application = RuntimeEnvironment.getApplication()
        val result = Bundle().apply {
            putBoolean("did_fail", false)
            putInt("failure_reason_code", 0)
            putBoolean("virtuoso.intent.action.BACKPLANE_REMOTE_WIPE.remote", true)
            putInt("backplane_callback_type", 2)
            putString("com.briridor.virtuososdk.client.pckg", assets.authority)
        }
        application.sendBroadcast(Intent(assets.authority + ".virtuoso.intent.action.DEVICE_REGISTRATION")
            .setComponent(ComponentName(application, VirtuosoContentBox.ClientMessageReceiver::class.java))
            .putExtras(result))
    }
}
