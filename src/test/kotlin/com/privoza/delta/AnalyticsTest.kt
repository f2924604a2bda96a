package com.privoza.delta

import android.content.pm.ApplicationInfo
import android.os.Parcel
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.activation.ProviderListFragment
import app.resources13.ResourceIds
import com.privoza.delta.activity.LoginActivity
import com.privoza.delta.main.MainActivity
import com.privoza.delta.network.model.shared.TrackingModelMetadata
import com.privoza.delta.network.model.shared.TrackingProperties
import com.valroto.analytics.debug.data.storage.AnalyticRecord
import com.valroto.analytics.debug.data.storage.RoomDataBaseProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * The com.valroto.analytics mapping pipeline, as a debug build runs it: the TV provider sign-in's screen view and its
 * events reach the pipeline's trackers, and the AppsFlyer tracker records them for the analytics debug screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeltaApplication::class, shadows = [InstallShadowApplication::class])
class AnalyticsTest : AppStartTest() {

    @Test
    fun theSignInsScreenViewAndProviderPickAreRecorded() {
        val main = AppStart.launch().last() as MainActivity
        // a debug build (FLAG_DEBUGGABLE, as an installed debug APK has it): its trackers record what they send
        val info = RuntimeEnvironment.getApplication().applicationInfo
        info.flags = info.flags or ApplicationInfo.FLAG_DEBUGGABLE
        AppStart.installPoliciesBehindTheKey()
        main.startSignIn("settings")
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(main).nextStartedActivity).setup().get() as FragmentActivity
        AppStart.idle(3)
        assertTrue(AppStart.shown(login).single() is ProviderListFragment)
        val providers = login.findViewById<RecyclerView>(ResourceIds.providerRecyclerView)!!
        providers.measure(0, 0)
        providers.layout(0, 0, 1080, 1920)
        providers.findViewWithTag<View>("tvProviderPickerScreen_tvProviderItem_skyline").performClick()
        AppStart.idle(3)

        // what the debug record screen lists: the provider list's screen view and the sign-in's provider pick, sent
        // to AppsFlyer (the provider list's view also to Xf, which this graph does not have)
        val records = recorded()
        assertTrue(records.map { it.name }.toString(), records.any { it.name == "settings_screen" && it.trackers == "APPSFLYER, XF" })
        val pick = records.single { it.name == "provider_selected" }
        assertEquals("APPSFLYER", pick.trackers)
        assertTrue(pick.data, pick.data.contains("provider_name") && pick.data.contains("skyline", ignoreCase = true))

        // a video's tracking properties, carried in a Parcel (an intent extra, saved state), keep the recommendation's ids
        val sent = TrackingProperties(title = "Pilot", trackingModelMetaData = TrackingModelMetadata("source", "configuration", "set", "request", "model"))
        val parcel = Parcel.obtain()
        parcel.writeParcelable(sent, 0)
        parcel.setDataPosition(0)
        assertEquals(sent, parcel.readParcelable<TrackingProperties>(TrackingProperties::class.java.classLoader))
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())
    }

    /** The recorder's table, read off the main thread as Room requires. */
    private fun recorded(): List<AnalyticRecord> = Executors.newSingleThreadExecutor().submit(Callable {
        RoomDataBaseProvider(RuntimeEnvironment.getApplication()).db.analyticsRecordDao().getAll()
    }).get()
}
