package com.privoza.delta

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.briridor.common.data.events.serialized.DownloadStatusEvent
import androidx.recyclerview.widget.RecyclerView
import com.briridor.virtuososdk.Common
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox
import com.briridor.virtuososdk.service.VirtuosoService
import com.briridor.virtuososdk.utility.CommonUtil
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.download.DeviceUuid
import com.privoza.delta.briridor.BriridorOfflineVideoRepo
import com.privoza.delta.briridor.GrantedLicenceShadow
import com.privoza.delta.briridor.SDKServiceStarter
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreenredesign.DetailScreenFragment
import com.privoza.delta.downloads.DownloadFragment
import com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment
import androidx.navigation.fragment.NavHostFragment
import com.privoza.delta.main.MainActivity
import com.privoza.delta.myaccount.MyAccountFragment
import com.privoza.delta.fragment.SettingsFragment
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.offlinevideo.Asset
import com.privoza.delta.offlinevideo.AssetStatus
import com.privoza.delta.offlinevideo.AuthenticationStatus
import com.privoza.delta.offlinevideo.EngineStatus
import com.privoza.delta.offlinevideo.ui.alert.DownloadAlertActivity
import com.privoza.delta.watch.ui.app.offline.DownloadVideoViewModel
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import androidx.fragment.app.Fragment
import com.privoza.delta.downloads.DownloadEpisodesFragment
import com.privoza.delta.watch.ui.app.mpf.MpfWatchFragment
import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerBaseFragment
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder
import org.robolectric.shadows.ShadowMediaCodecList
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowNetworkInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Environment
import org.robolectric.annotation.Config
import java.io.File
import java.net.URL
import dai.cue.CueProcessor
import okio.Buffer

/**
 * Downloads: from the start the program installs the download SDK as its offline video repository, starts it
 * up with the backplane's stand-in (a licence server's, which refuses) and shows the download tab. Behind the refusal,
 * the test's own call does what a granted registration does in the SDK: the program takes it up and the tab opens the
 * downloads screen, and the SDK's own licence check then marks the registration invalid. The SDK finds the app's service
 * starter, and a start through it runs the download service in the foreground with the app's notification. The page's
 * download button then stops where the SDK's engine reports the licence failure: no licence is made. Behind the licence
 * (the test's own call gives the SDK's licence check the valid result, GrantedLicenceShadow), the episode's retry gets its
 * download URL from the preplay and the SDK fetches the stream's segments from the stand-in. The downloads screen then
 * lists the episode under its show, and the episode plays offline through the SDK's local proxy. The account tab's debug
 * item expires it: its files go, and the downloads screens show it expired (a tap opens the expired alert); deleting it
 * from its menu removes its rows, and the downloads screen shows its empty state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeltaApplication::class, shadows = [InstallShadowApplication::class, GrantedLicenceShadow::class])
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
        // a device that gives no Android id (the SDK's device id is then its own random one)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, null)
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
        var page = openShowOne(main)
        page.requireView().findViewsWithId(R.id.offline_download_status_icon).single().performClick()
        AppStart.idle(10)
        val downloads = ViewModelProvider(main).get(DownloadVideoViewModel::class.java)
        assertEquals(EngineStatus.AUTH_FAILURE, downloads.getCurrentEngineStatus().blockingGet())
        assertTrue(downloads.getDownloadStatusOf("show-one-s1e1", null) is VideoItemDownloadStatus.Error)
        assertEquals(listOf<Asset>(), repository.getAllAssets())
        val started = generateSequence { shadowOf(main).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(DownloadAlertActivity::class.java.name in started)

        // behind the licence: the test's own call gives the SDK's licence check the result a granted registration's
        // licence gives (no licence or key is made), and the registration is granted again; the same tap then gets
        // the download URL through the watch api and the SDK downloads the episode's stream from the stand-in
        GrantedLicenceShadow.grant()
        grantTheRegistration()
        AppStart.idle(5)
        assertEquals(AuthenticationStatus.AUTHENTICATED, repository.authenticationStatus)
        // the device as a device is: its storage mounted, with room, and on Wi-Fi (the app downloads on Wi-Fi only by
        // default); Robolectric's host has no storage mounted and a mobile network
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowStatFs.registerStats(application.getExternalFilesDir(null), 1_000_000, 500_000, 500_000)
        shadowOf(application.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // the engine's resume (through the app's engine service) checks its permissions again and finds the licence
        repository.newService().resumeDownloads()
        AppStart.idle(10)
        // the user goes back and opens the page again, which reads the engine's status anew: the episode shows its
        // error, and its menu's retry gets the download URL (the preplay of its player screen address) and hands the
        // HLS stream to the SDK, which downloads its segments from the stand-in to complete
        main.onBackPressedDispatcher.onBackPressed()
        AppStart.idle(5)
        page = openShowOne(main)
        assertEquals(EngineStatus.IDLE, downloads.getCurrentEngineStatus().blockingGet())
        page.requireView().findViewsWithId(R.id.offline_download_status_icon).single().performClick()
        AppStart.idle(5)
        assertTrue(ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.action_retry_download, 0))
        AppStart.idle(25)
        // a loaded host downloads more slowly: a few more rounds while the last segment is still on its way
        repeat(20) { if (repository.getAllAssets().singleOrNull()?.downloadStatus != AssetStatus.DOWNLOAD_COMPLETE) AppStart.idle(1) }
        assertEquals(listOf("show-one-s1e1"), repository.getAllAssets().map { it.assetId })
        // the parser's queue sync moved the asset out of its parse state, so the SDK reports the download complete
        val row = application.contentResolver.query(android.net.Uri.parse("content://" + CommonUtil.getDIAssetHelper().authority + "/content"),
            arrayOf("assetId", "errorType", "pending", "queuePosition", "hlsFragmentCompletedCount", "hlsFragmentCount"), null, null, null)!!
            .use { c -> buildString { while (c.moveToNext()) append((0 until c.columnCount).map { c.getString(it) }) } }
        assertEquals(row, AssetStatus.DOWNLOAD_COMPLETE, repository.getAllAssets().single().downloadStatus)
        // every segment of the stand-in's stream (fifty, which the SDK queues on its download pool) is on the device, as the
        // stand-in serves it
        val stream = File("stubs/localserver/data/streams/vod/show-one-s1e1").listFiles()!!.filter { it.name.endsWith(".ts") }
        val fetched = File(application.getExternalFilesDir(null), "virtuoso/media").walk().filter { it.isFile }.toList()
        for (segment in stream) {
            assertTrue(segment.name, fetched.any { it.name.endsWith("-" + segment.name) && it.readBytes().contentEquals(segment.readBytes()) })
        }

        // the downloads screen lists the finished episode under its show (the screen reads the program's repository
        // through the OfflineManager facade the program sets), and the show's row opens its episodes
        main.findViewById<View>(R.id.download)!!.performClick()
        AppStart.idle(5)
        val downloadsScreen = AppStart.shown(main).single { it is DownloadFragment } as DownloadFragment
        val shows = downloadsScreen.requireView().findViewById<RecyclerView>(R.id.downloads_list)
        assertTrue(shows.isShown)
        val showRow = shows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Show One", showRow.findViewById<android.widget.TextView>(R.id.item_title).text.toString())
        showRow.performClick()
        AppStart.idle(5)
        val episodes = AppStart.shown(main).single { it is DownloadEpisodesFragment } as DownloadEpisodesFragment
        val episodeRow = episodes.requireView().findViewsWithId(R.id.item_thumbnail).single().parent as View
        assertEquals("Pilot", episodeRow.findViewById<android.widget.TextView>(R.id.item_title).text.toString())

        // the episode plays offline: the player gets the SDK's local proxy's playlist of the downloaded stream
        episodeRow.findViewById<View>(R.id.item_thumbnail).performClick()
        AppStart.idle(15)
        val watch = main.supportFragmentManager.findFragmentById(R.id.player_fragment_container) as MpfWatchFragment
        val player = descendants(watch).filterIsInstance<FoxPlayerBaseFragment>().single()
        val played = player.foxPlayerForTesting.exoPlayer.currentMediaItem!!.localConfiguration!!.uri
        assertEquals("127.0.0.1", played.host)
        assertEquals(URL(com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox.getHttpServiceBase()).port, played.port)
        val position = player.currentPosition
        AppStart.idle(10)
        assertTrue("position ${player.currentPosition} after $position", player.currentPosition > position)
        main.onBackPressed()
        AppStart.idle(5)
        assertEquals(null, main.supportFragmentManager.findFragmentById(R.id.player_fragment_container))

        // the account tab's debug item "Expire a downloaded video" expires it: MyAccountFragment.setupDebugMenu adds the item
        // to the tab's toolbar menu in debug builds only (this build's isDebugBuild is false, so the menu has none), so the
        // test calls the item's listener, the fragment's expireDownloadedVideo, as a tap on the item would. The SDK's
        // provider marks the asset expired and the SDK's delete worker (FileManager.remove) removes its files
        runWorkInTheApplicationProcess()
        main.findViewById<View>(R.id.myaccount)!!.performClick()
        AppStart.idle(5)
        val account = AppStart.shown(main).single { it is MyAccountFragment }
        MyAccountFragment::class.java.getDeclaredMethod("expireDownloadedVideo", MenuItem::class.java).apply { isAccessible = true }.invoke(account, null)
        AppStart.idle(10)
        assertEquals(listOf(AssetStatus.EXPIRED), repository.getAllAssets().map { it.downloadStatus })
        assertEquals(listOf<File>(), fetched.filter { it.exists() })
        // downloads being available, the tab's settings row shows its word and opens the settings
        val settingsRow = account.requireView().findViewById<android.widget.TextView>(R.id.text_settings)
        assertEquals(main.getString(R.string.settings_settingsMenuTitle), settingsRow.text.toString())
        settingsRow.performClick()
        AppStart.idle(3)
        assertTrue(AppStart.shown(main).any { it is SettingsFragment })
        // the download tab shows its episodes screen again; back on the downloads screen, the show's row tells of its
        // expired episode, and in the episodes screen the episode's row shows it expired: a tap on it opens the expired
        // alert, not the player
        main.findViewById<View>(R.id.download)!!.performClick()
        AppStart.idle(5)
        main.onBackPressedDispatcher.onBackPressed()
        AppStart.idle(5)
        val expiredShow = (AppStart.shown(main).single { it is DownloadFragment } as DownloadFragment).requireView()
            .findViewById<RecyclerView>(R.id.downloads_list).findViewHolderForAdapterPosition(0)!!.itemView
        val showData = expiredShow.findViewById<android.widget.TextView>(R.id.item_data)
        assertEquals(main.getString(R.string.downloadScreen_expirationStatus), showData.text.toString())
        assertEquals(main.getColor(R.color.text_color_download_expired), showData.currentTextColor)
        expiredShow.performClick()
        AppStart.idle(5)
        val expiredEpisodes = AppStart.shown(main).single { it is DownloadEpisodesFragment } as DownloadEpisodesFragment
        val expiredRow = expiredEpisodes.requireView().findViewsWithId(R.id.item_thumbnail).single().parent as View
        val episodeData = expiredRow.findViewById<android.widget.TextView>(R.id.item_data)
        assertEquals(main.getString(R.string.download_status_expired), episodeData.text.toString())
        assertEquals(main.getColor(R.color.text_color_download_expired), episodeData.currentTextColor)
        assertEquals(main.getString(R.string.download_expired_icon_description), expiredRow.findViewById<View>(R.id.ic_status).contentDescription)
        generateSequence { shadowOf(main).nextStartedActivity }.count()
        expiredRow.findViewById<View>(R.id.item_thumbnail).performClick()
        AppStart.idle(5)
        assertEquals(DownloadAlertActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
        assertEquals(null, main.supportFragmentManager.findFragmentById(R.id.player_fragment_container))

        // deleting the episode from its menu (the expired one's: delete alone) empties the list: the SDK's provider marks
        // the asset for deletion and the SDK's delete worker removes its rows
        val episodesShown = AppStart.shown(main).single { it is DownloadEpisodesFragment } as DownloadEpisodesFragment
        episodesShown.requireView().findViewsWithId(R.id.ic_status).single().performClick()
        AppStart.idle(3)
        assertEquals(1, ShadowPopupMenu.getLatestPopupMenu().menu.size())
        assertTrue(ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.action_delete_download, 0))
        AppStart.idle(10)
        assertEquals(listOf<Asset>(), repository.getAllAssets())
        // the episodes screen, left with no episode, went back to the downloads screen, which shows its empty state
        val emptied = AppStart.shown(main).single { it is DownloadFragment } as DownloadFragment
        assertTrue(emptied.requireView().findViewById<View>(R.id.empty_state_view).isShown)
        assertEquals(main.getString(R.string.downloadScreen_empty_onlineCTA), emptied.requireView().findViewById<android.widget.Button>(R.id.empty_state_button).text.toString())
        assertFalse(emptied.requireView().findViewById<View>(R.id.downloads_list).isShown)
        // and its list holds no row of the removed show
        assertEquals(0, emptied.requireView().findViewById<RecyclerView>(R.id.downloads_list).adapter!!.itemCount)
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())
        // the device, with no Android id, has a random id of its own, not the word "null"
        assertEquals(36, DeviceUuid.getDeviceUuid(main).length)
        // a DAI ad document (JSON where the manifest parser expects a playlist) is read without an uncaught error
        assertEquals(null, CueProcessor().parse(Buffer().writeUtf8("{\"sourceId\":\"http://localhost:8765/master.m3u8\"}"), "http://localhost:8765/dai"))
        // an asset's status that comes back (blocked, unblocked, blocked again) counts as new each time; only a repeat of
        // the last one is dropped
        val blocked = DownloadStatusEvent("an-asset", null, blockedNetwork = 1, assetPermissionStatus = 0, assetDownloadStatus = 0, fractionComplete = 0.0, engineStatus = 0)
        assertEquals(listOf(true, true, true, false), listOf(blocked, blocked.copy(blockedNetwork = 0), blocked, blocked).map { DownloadStatusEvent.registerIfNew(it) })
    }

    /**
     * WorkManager runs work in the application's default process, the one the application's info names; Robolectric's
     * info names none, so its greedy scheduler ran nothing: the test names it, as Android does, and has the scheduler
     * look again.
     */
    private fun runWorkInTheApplicationProcess() {
        val application = RuntimeEnvironment.getApplication()
        application.applicationInfo.processName = android.app.Application.getProcessName()
        for (scheduler in androidx.work.impl.WorkManagerImpl.getInstance(application).schedulers) {
            if (scheduler is androidx.work.impl.background.greedy.GreedyScheduler) {
                scheduler.javaClass.getDeclaredField("mInDefaultProcess").apply { isAccessible = true }.set(scheduler, null)
            }
        }
    }

    /** The device's decoders are the host's: Robolectric's codecs, for the stream's H.264 video and AAC audio. */
    @Before
    fun registerDecoders() {
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName("c2.host.avc.decoder").setCapabilities(
                CodecCapabilitiesBuilder.newBuilder().setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080))
                    .setProfileLevels(arrayOf(CodecProfileLevel().apply { profile = CodecProfileLevel.AVCProfileHigh; level = CodecProfileLevel.AVCLevel51 }))
                    .setColorFormats(intArrayOf(android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible))
                    .build()
            ).build()
        )
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName("c2.host.aac.decoder").setCapabilities(
                CodecCapabilitiesBuilder.newBuilder().setMediaFormat(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 48000, 2)).build()
            ).build()
        )
    }

    private fun descendants(fragment: Fragment): List<Fragment> =
        listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { descendants(it) }

    /** Show One's page, from the home tab's first "Featured" card. */
    private fun openShowOne(main: MainActivity): DetailScreenFragment {
        main.findViewById<View>(R.id.home)!!.performClick()
        AppStart.idle(5)
        val home = AppStart.shown(main).single { it is HomeCategoryFragment } as HomeCategoryFragment
        val rows = home.requireView().findViewById<RecyclerView>(R.id.categoryRecyclerView)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.home_category_collection_items_rv)
            .findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.thumbnail_touch_target).performClick()
        AppStart.idle(15)
        val host = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as DetailScreenFragment
    }

    /**
     * What the SDK's RegisterRequest does on a granted registration: the device information of the answer committed (the
     * device download-enabled, Request.commitDeviceInformation), the device authenticated, the result broadcast.
     */
    private fun grantTheRegistration() {
        val assets = CommonUtil.getDIAssetHelper()
        assets.backplaneSettings.setDownloadEnabled(true).save()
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
