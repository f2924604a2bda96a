/*
 * Launches the app, opens the account sheet from the home screen and walks its entries, checking
 * each screen they open and what Back does. find locates the sheet anywhere in the fragment tree.
 * nodes reads the sheet's Compose content through its unmerged semantics tree, and both texts and
 * tap rely on it. tap and back are each followed by AppStart.idle, so queued fragment work has run
 * before the next assertion. The test ends by requiring that no unexpected exceptions were
 * recorded.
 */
package com.privoza.delta

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.privoza.delta.about.AboutFragment
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.fragment.SettingsFragment
import com.privoza.delta.myaccount.ccpa.CcpaSettingsFragment
import com.privoza.delta.myaccount.revamp.AccountBottomScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The home's account icon opens the account sheet (AccountBottomScreen); its entries open the settings, privacy (do
 * not sell) and about screens inside the sheet, Back returns to the entries, and Back on the entries closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeltaApplication::class, shadows = [InstallShadowApplication::class])
class AccountSheetTest : AppStartTest() {

    // One method: the application starts once a process (a second start in the same JVM finds Picasso's singleton set)
    @Test
    fun theAccountIconOpensTheSheetAndItsEntriesTheirScreens() {
        // The last activity from the launch is the main screen; the cast fails if it is not a
        // FragmentActivity.
        val main = AppStart.launch().last() as FragmentActivity
        main.findViewById<View>(R.id.myAccountIcon)!!.performClick()
        // Lets the click's queued work run; without it, the sheet's fragment would not be added
        // yet when find looks for it.
        AppStart.idle(3)

        val sheet = find(main.supportFragmentManager) as AccountBottomScreen?
        assertNotNull("the account sheet is shown", sheet)
        val entries = texts(sheet!!)
        println("Sheet: $entries")
        // The message is the found list, so a failure shows which entries the sheet had.
        assertTrue(entries.toString(), entries.containsAll(listOf(SETTINGS, PRIVACY, ABOUT)))

        // settings: its download options, in the sheet
        tap(sheet, SETTINGS)
        // single() fails if the tap added no SettingsFragment to the sheet's child manager, or
        // more than one.
        val settings = sheet.childFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        assertTrue(settings.requireView().findViewById<android.widget.Spinner>(R.id.download_quality_spinner).adapter.count > 0)
        back(sheet)
        // After Back, the settings screen is gone and the entries show again.
        assertTrue(sheet.childFragmentManager.fragments.none { it is SettingsFragment })
        assertTrue(texts(sheet).contains(ABOUT))

        // about: the config's about_this_app links
        tap(sheet, ABOUT)
        val about = sheet.childFragmentManager.fragments.filterIsInstance<AboutFragment>().single()
        // The about screen is checked through its Android views, not through the semantics tree.
        val aboutTexts = viewTexts(about.requireView())
        println("About: $aboutTexts")
        assertTrue(aboutTexts.toString(), aboutTexts.containsAll(listOf("Terms of Use", "Privacy Policy")))
        back(sheet)

        // privacy: the do-not-sell switch
        tap(sheet, PRIVACY)
        val ccpa = sheet.childFragmentManager.fragments.filterIsInstance<CcpaSettingsFragment>().single()
        assertNotNull(ccpa.requireView().findViewById<View>(R.id.ccpa_toggle))
        back(sheet)

        // Back on the entries closes the sheet
        back(sheet)
        // After the last Back, the sheet must no longer be added anywhere in the tree.
        assertNull(find(main.supportFragmentManager))
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())
    }

    /**
     * Checks this manager's own fragments first, then recurses depth-first into each child
     * manager; gives null if no added AccountBottomScreen is found.
     */
    private fun find(manager: FragmentManager): Fragment? =
        manager.fragments.firstOrNull { it is AccountBottomScreen && it.isAdded } ?: manager.fragments.firstNotNullOfOrNull { find(it.childFragmentManager) }

    /** The sheet's Compose content, as its semantics tree gives it. */
    private fun nodes(sheet: AccountBottomScreen): List<SemanticsNode> {
        // Depth-first search for the first view that is a RootForTest; the !! below fails if the
        // sheet has no Compose content.
        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        // Pre-order: each node comes before its children.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all(root(sheet.requireView())!!.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun texts(sheet: AccountBottomScreen) =
        nodes(sheet).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun tap(sheet: AccountBottomScreen, text: String) {
        // Matches by exact text; first() throws if no node shows it.
        val node = nodes(sheet).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        // Indexing the config throws if the node with that text has no OnClick action itself.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.idle(3)
    }

    private fun back(sheet: AccountBottomScreen) {
        // Back goes to the sheet's own dialog: on an inner screen it returns to the entries, and
        // on the entries it closes the sheet.
        sheet.requireDialog().onBackPressed()
        AppStart.idle(3)
    }

    private fun viewTexts(view: View): List<String> = when {
        // A hidden view adds nothing, and neither do any of its children.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * These must match the displayed labels exactly, since tap and the containment checks compare
     * whole strings.
     */
    private companion object {
        // the entries' labels (src/main/res/values/strings.xml)
        const val SETTINGS = "My account settings title"
        const val PRIVACY = "My account do not sell"
        const val ABOUT = "My account about this app"
    }
}
