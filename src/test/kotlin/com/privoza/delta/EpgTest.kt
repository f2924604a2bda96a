package com.privoza.delta

import android.view.View
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.epg.EpgFragment
import com.privoza.delta.epg.channels.EpgChannelsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The live TV guide: the user picks the live tab of the bottom navigation and gets the guide (EpgFragment) with its
 * channels schedule (EpgChannelsFragment). Its channels and programs (stubs/localserver/data/epg/screens/live) are not
 * asserted: the guide's client gets its base URL and token from EpgTokenUpdatePolicy, one of the application's
 * policies, which are not installed while the billing client lacks its purchase key (README), and the rules engine
 * keeps no channel under the empty bundled rules.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeltaApplication::class, shadows = [InstallShadowApplication::class])
class EpgTest : AppStartTest() {

    @Test
    fun theLiveTabOpensTheGuide() {
        val activity = AppStart.launch().last()
        assertEquals("com.privoza.delta.main.MainActivity", activity.javaClass.name)

        activity.findViewById<View>(R.id.live_tv).performClick()
        AppStart.idle(10)

        val channels = AppStart.shown(activity).single() as EpgChannelsFragment
        assertEquals(EpgFragment::class.java, channels.requireParentFragment().javaClass)
        assertNotNull(channels.requireView().findViewById(R.id.epg_channels_grid))
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())
    }
}
