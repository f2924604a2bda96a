package com.privoza.delta

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.briridor.virtuososdk.Common
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox
import com.briridor.virtuososdk.service.VirtuosoService
import com.briridor.virtuososdk.utility.CommonUtil
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.privoza.delta.briridor.BriridorOfflineVideoRepo
import com.privoza.delta.briridor.SDKServiceStarter
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreenredesign.DetailScreenFragment
import com.privoza.delta.downloads.DownloadFragment
import com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment
import androidx.navigation.fragment.NavHostFragment
import com.privoza.delta.main.MainActivity
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.offlinevideo.Asset
import com.privoza.delta.offlinevideo.AuthenticationStatus
import com.privoza.delta.offlinevideo.EngineStatus
import com.privoza.delta.offlinevideo.ui.alert.DownloadAlertActivity
import com.privoza.delta.watch.ui.app.offline.DownloadVideoViewModel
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
 * starter, and a start through it runs the download service in the foreground with the app's notification. The page's
 * download button then stops where the SDK's engine reports the licence failure: no licence is made.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeltaApplication::class, shadows = [InstallShadowApplication::class])
class DownloadsTest : AppStartTest() {

    private fun View.findViewsWithId(id: Int): List<View> = when {
        !isShown -> emptyList()
        this.id == id -> listOf(this)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findViewsWithId(id) }
        else -> emptyList()
    }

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

        // the page's download button (Show One's page from the home's first "Featured" card, its episode's download icon):
        // the view model asks the SDK's engine first, which reports the licence failure (AUTH_FAILURE), so no download
        // URL is fetched and no asset is handed to the SDK; the page shows the download alert and the episode's error
        AppStart.installPoliciesBehindTheKey()
        main.findViewById<View>(R.id.home)!!.performClick()
        AppStart.idle(5)
        val home = AppStart.shown(main).single { it is HomeCategoryFragment } as HomeCategoryFragment
        val rows = home.requireView().findViewById<RecyclerView>(R.id.categoryRecyclerView)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.home_category_collection_items_rv)
            .findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.thumbnail_touch_target).performClick()
        AppStart.idle(15)
        val host = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val page = host.childFragmentManager.primaryNavigationFragment as DetailScreenFragment
        page.requireView().findViewsWithId(R.id.offline_download_status_icon).single().performClick()
        AppStart.idle(10)
        val downloads = ViewModelProvider(main).get(DownloadVideoViewModel::class.java)
        assertEquals(EngineStatus.AUTH_FAILURE, downloads.getCurrentEngineStatus().blockingGet())
        assertTrue(downloads.getDownloadStatusOf("show-one-s1e1", null) is VideoItemDownloadStatus.Error)
        assertEquals(listOf<Asset>(), repository.getAllAssets())
        val started = generateSequence { shadowOf(main).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(DownloadAlertActivity::class.java.name in started)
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
