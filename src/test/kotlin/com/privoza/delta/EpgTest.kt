package com.privoza.delta

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.epg.EpgFragment
import com.privoza.delta.epg.channels.EpgChannelsFragment
import com.privoza.delta.epg.channels.upcoming.EpgUpcomingProgramBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The live TV guide: the user picks the live tab of the bottom navigation and gets the guide (EpgFragment) with its
 * channels schedule (EpgChannelsFragment): a row for each channel of the guide's stand-in (stubs/localserver/EpgRoute
 * over data/epg/schedule.json, laid from the hour of the request), its program on now first and the next one after it.
 * The guide's client gets its base URL and token from EpgTokenUpdatePolicy, one of the application's policies behind
 * the purchase key (README), so the test installs them as AppStart does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeltaApplication::class, shadows = [InstallShadowApplication::class])
class EpgTest : AppStartTest() {

    @Test
    fun theLiveTabShowsTheChannelsProgramsNowAndNext() {
        val activity = AppStart.launch().last() as FragmentActivity
        assertEquals("com.privoza.delta.main.MainActivity", activity.javaClass.name)
        AppStart.installPoliciesBehindTheKey()

        activity.findViewById<View>(R.id.live_tv).performClick()
        AppStart.idle(10)

        val channels = AppStart.shown(activity).single() as EpgChannelsFragment
        assertEquals(EpgFragment::class.java, channels.requireParentFragment().javaClass)
        val grid = channels.requireView().findViewById<RecyclerView>(R.id.rvGrid)
        val cells = (0 until grid.childCount).map { grid.getChildAt(it) }
        fun title(cell: View) = cell.findViewById<TextView>(R.id.epg_channel_program_title).text.toString()
        // Channel One's row: Morning News on now, Cooking Hour next; Channel Two's row below it: Evening Movie on now
        val rows = cells.filter { it.isShown }.groupBy { it.top }.toSortedMap().values.map { row -> row.sortedBy { it.left }.map(::title) }
        assertEquals(listOf(listOf("Morning News", "Cooking Hour"), listOf("Evening Movie")), rows)

        // a program not yet begun opens its sheet
        cells.single { title(it) == "Cooking Hour" }.performClick()
        AppStart.idle(3)
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<EpgUpcomingProgramBottomSheetFragment>().single()
        assertTrue(texts(sheet.requireView()).contains("Cooking Hour"))
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
