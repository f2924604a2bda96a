package com.privoza.delta

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.privoza.delta.adapter.search.SearchVideosAdapter
import com.privoza.delta.collectionscreen.SearchVideosViewModel
import com.privoza.delta.collectionscreen.entity.UISearchResults
import com.privoza.delta.commonuilib.entity.UIState
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.fragment.SearchVideosFragment
import com.privoza.delta.detailscreenredesign.DetailScreenFragment
import com.privoza.delta.findscreen.FindAdapter
import com.privoza.delta.findscreen.FindSectionFragment
import com.privoza.delta.main.MainActivity
import com.privoza.delta.network.model.shared.item.ShowItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Search: the user opens the find tab, types into its search box and sees the content server's results for the query
 * (content/search), or, for a query no title holds, the no-results message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeltaApplication::class, shadows = [InstallShadowApplication::class])
class SearchTest : AppStartTest() {

    @Test
    fun aQueryShowsTheServersResults() {
        val activity = AppStart.launch().last() as MainActivity

        activity.findViewById<View>(R.id.findscreen).performClick()
        AppStart.idle(10)
        // the find tab's sections (content/screens/find.json): one tab a panel, the first panel's items in its grid
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("Shows", "Movies"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val section = AppStart.shown(activity).filterIsInstance<FindSectionFragment>().first()
        val grid = section.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("Show One", "Show Two"), (grid.adapter as FindAdapter).items.map { (it as ShowItem).name })
        // the user taps the search box and types (the app waits 500 ms after the last keystroke)
        val field = activity.findViewById<View>(R.id.searchview).findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        field.requestFocus()
        AppStart.idle(3)
        field.setText("show")
        AppStart.idle(15)

        val search = AppStart.shown(activity).filterIsInstance<SearchVideosFragment>().single()
        val row = search.requireView().findViewById<RecyclerView>(R.id.search_recycler_view)
        val adapter = row.adapter as SearchVideosAdapter
        assertEquals(View.VISIBLE, row.visibility)
        assertEquals("Find search results header shows",
            (row.parent as View).findViewById<TextView>(R.id.search_row_title_text).text.toString())
        assertEquals(listOf("Show One", "Show Two"), adapter.currentModel.searchItemList.map { it.name })
        assertEquals(2, row.childCount)

        // a query that no title holds: the server's empty lists, and the no-results message
        field.setText("no such title")
        AppStart.idle(15)
        val message = search.requireView().findViewById<TextView>(R.id.search_message_text)
        assertEquals(View.VISIBLE, message.visibility)
        assertEquals(activity.getString(R.string.find_noSearchResultsText), message.text.toString())
        assertEquals(View.GONE, row.visibility)

        // a result of each kind (movie, sporting event, personality, upcoming): a tap opens its page with its title; back
        // returns to the search
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        for ((query, title) in listOf("movie" to "Movie One", "match" to "Match Day", "jane" to "Jane Host", "premiere" to "Premiere Night")) {
            activity.findViewById<View>(R.id.searchview).findViewById<EditText>(androidx.appcompat.R.id.search_src_text).setText(query)
            AppStart.idle(15)
            val results = rows(search.requireView()).single { it.visibility == View.VISIBLE }
            assertEquals(listOf(title), (results.adapter as SearchVideosAdapter).currentModel.searchItemList.map { it.name })
            results.getChildAt(0).findViewById<View>(R.id.search_item_container).performClick()
            AppStart.idle(15)
            assertEquals(R.id.detailScreenFragment, host.navController.currentDestination?.id)
            val detail = host.childFragmentManager.primaryNavigationFragment as DetailScreenFragment
            assertTrue(title, texts(detail.requireView()).contains(title))
            activity.onBackPressed()
            AppStart.idle(10)
            assertEquals(R.id.findScreenFragment, host.navController.currentDestination?.id)
        }
        // the box's clear button clears the results, and the find screen's back press clears them again: the results
        // still end, for the empty query
        activity.findViewById<View>(R.id.searchview).findViewById<View>(androidx.appcompat.R.id.search_close_btn).performClick()
        AppStart.idle(5)
        activity.onBackPressed()
        AppStart.idle(5)
        val cleared = ViewModelProvider(activity).get(SearchVideosViewModel::class.java).searchResults.value
        assertEquals("", ((cleared as UIState.Success).data as UISearchResults).query)
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The result shelves (one a search type). */
    private fun rows(view: View): List<RecyclerView> = when {
        view is RecyclerView && view.id == R.id.search_recycler_view -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }
}
