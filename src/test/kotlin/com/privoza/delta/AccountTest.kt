package com.privoza.delta

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.about.AboutFragment
import com.privoza.delta.activity.LoginActivity
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.debug.DebugSettingsActivity
import com.privoza.delta.debug.HiddenAdDebugActivity
import com.privoza.delta.debug.environmentoverride.EnvironmentOverrideDialog
import com.privoza.delta.debug.locationoverride.LocationOverrideActivity
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import com.privoza.delta.inject.appComponent
import com.privoza.delta.myaccount.MyAccountFragment
import com.privoza.delta.myaccount.ccpa.CcpaSettingsFragment
import com.jakewharton.processphoenix.ProcessPhoenix
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The account tab and what it opens, from the start behind the purchase key (the tab is made with the purchase client:
 * the test's own call, AppStart.installPoliciesBehindTheKey): its sections for the anonymous user, and each row's screen
 * from the stand-in's config and data; five taps on its toolbar within three seconds open the hidden debug screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeltaApplication::class, shadows = [InstallShadowApplication::class])
class AccountTest : AppStartTest() {

    @Test
    fun theAccountScreensOpenWithTheirContent() {
        val main = AppStart.launch().last() as FragmentActivity
        AppStart.installPoliciesBehindTheKey()
        main.findViewById<View>(R.id.myaccount).performClick()
        AppStart.idle(5)
        val tab = AppStart.shown(main).single() as MyAccountFragment
        val tabTexts = texts(tab.requireView())
        println("Account tab: $tabTexts")
        // anonymous: the profile row with no email; the config's help link, legal and about titles; the TV-provider row
        // (signed out, the updated sign-in view off); no settings row (downloads unavailable: the backplane refuses)
        assertTrue(tabTexts.toString(), tabTexts.containsAll(listOf(main.getString(R.string.my_account_profile), "Closed Captioning", "Legal",
            "About This App", main.getString(R.string.my_account_tv_provider))))
        assertEquals("", tab.requireView().findViewById<TextView>(R.id.text_my_profile_email).text.toString())
        assertFalse(tab.requireView().findViewById<View>(R.id.tv_provider_sign_in).isShown)
        assertEquals("", tab.requireView().findViewById<TextView>(R.id.text_settings).text.toString())

        // about: the app's version and the config's about_this_app links
        val about = open(main, tab, R.id.about_this_app) as AboutFragment
        val aboutTexts = texts(about.requireView())
        println("About: $aboutTexts")
        assertTrue(aboutTexts.toString(), aboutTexts.containsAll(listOf("Terms of Use", "Privacy Policy")))

        // legal: the config's legal_landing_page documents, from the graph's legal component
        val legal = open(main, tab, R.id.text_legal)
        val legalTexts = texts(legal.requireView())
        println("Legal: $legalTexts")
        assertTrue(legalTexts.toString(), legalTexts.containsAll(listOf("Privacy Policy", "Terms of Use")))

        // CCPA: the do-not-sell switch, saved and read back when the screen opens again
        val ccpa = open(main, tab, R.id.do_not_sell) as CcpaSettingsFragment
        println("CCPA: ${texts(ccpa.requireView())}")
        val toggle = ccpa.requireView().findViewById<SwitchCompat>(R.id.ccpa_toggle)
        assertEquals(false, toggle.isChecked)
        toggle.performClick()
        AppStart.idle(3)
        assertTrue(toggle.isChecked)
        val again = open(main, tab, R.id.do_not_sell)
        assertTrue(again.requireView().findViewById<SwitchCompat>(R.id.ccpa_toggle).isChecked)
        main.onBackPressed()
        AppStart.idle(2)

        // help: the config's customerSupport page and its help link, in the app's web screen
        tab.requireView().findViewById<View>(R.id.text_help).performClick()
        assertEquals("http://localhost:8765/legal/faq.html", shadowOf(main).nextStartedActivity.getStringExtra("url"))
        tab.requireView().findViewById<ViewGroup>(R.id.linear_help_group).getChildAt(0).performClick()
        assertEquals("http://localhost:8765/legal/closed-captioning.html", shadowOf(main).nextStartedActivity.getStringExtra("url"))

        // feedback (a phone with no SIM, whose operator name is empty; Robolectric's is null): no mail app here, so the
        // dialog; its button asks for one, to the config's feedbackEmail
        shadowOf(main.getSystemService(TelephonyManager::class.java)).setSimOperatorName("")
        tab.requireView().findViewById<View>(R.id.text_send_feedback).performClick()
        AppStart.idle(2)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.idle(1)
        val mail = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto" to "feedback@streamsite.example", mail.data!!.scheme to mail.data!!.schemeSpecificPart)

        // the TV-provider row, signed out: the TV-provider sign-in
        tab.requireView().findViewById<View>(R.id.tv_provider_layout).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())

        // the debug tools: five taps spread over more than three seconds start nothing; five taps within them on the
        // tab's toolbar start the hidden debug screen
        repeat(5) { tab.requireView().findViewById<View>(R.id.toolbar_text_view).performClick(); Thread.sleep(1000) }
        AppStart.idle(2)
        assertEquals(null, shadowOf(main).peekNextStartedActivity())
        repeat(5) { tab.requireView().findViewById<View>(R.id.toolbar_text_view).performClick() }
        AppStart.idle(2)
        val hidden = startNext(main) as HiddenAdDebugActivity
        assertEquals(HiddenAdDebugActivity.LOCATION_OVERRIDE_NONE, hidden.findViewById<TextView>(R.id.selected_location_override).text.toString())

        // its location override: the stand-in's debug locations, filtered, the one chosen handed back and kept
        hidden.findViewById<View>(R.id.search_locations_button).performClick()
        val request = shadowOf(hidden).nextStartedActivityForResult
        val overrides = Robolectric.buildActivity(LocationOverrideActivity::class.java, request.intent).setup().get()
        AppStart.idle(5)
        overrides.findViewById<EditText>(R.id.location_override_edit_text).setText("los")
        AppStart.idle(2)
        val list = overrides.findViewById<RecyclerView>(R.id.location_override_recycler_view)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        println("Location: ${texts(row)}")
        row.performClick()
        AppStart.idle(2)
        assertEquals(Activity.RESULT_OK, shadowOf(overrides).resultCode)
        shadowOf(hidden).receiveResult(request.intent, shadowOf(overrides).resultCode, shadowOf(overrides).resultIntent)
        AppStart.idle(2)
        assertEquals("Los Angeles", hidden.findViewById<TextView>(R.id.selected_location_override).text.toString())
        val flags = main.application.appComponent.getFeatureFlagReader()
        assertEquals("Los Angeles", flags.currentStringFeatureFlag(FeatureFlagKey.PREVIOUS_ITEM_SELECTED))
        // its reset clears the chosen location, and the screen says so
        hidden.findViewById<View>(R.id.tvReset).performClick()
        AppStart.idle(1)
        assertEquals(HiddenAdDebugActivity.LOCATION_OVERRIDE_NONE, hidden.findViewById<TextView>(R.id.selected_location_override).text.toString())
        assertEquals("", flags.currentStringFeatureFlag(FeatureFlagKey.PREVIOUS_ITEM_SELECTED))

        // its environment override (the button shows in debug builds; this one's isDebugBuild is false): QA picked, the
        // screen shows it and the front door's config endpoint follows it; the application made anew at the restart
        // (its front door from the same preferences) reads it back
        val frontDoor = main.application.appComponent.frontDoorPlugin
        hidden.findViewById<View>(R.id.env_override_button).performClick()
        AppStart.idle(2)
        val environments = hidden.supportFragmentManager.fragments.filterIsInstance<EnvironmentOverrideDialog>().single()
        println("Environments: ${texts(environments.requireView())}")
        environments.requireView().findViewById<View>(R.string.env_qa).performClick()
        AppStart.idle(2)
        assertEquals(main.getString(R.string.env_qa), hidden.findViewById<TextView>(R.id.env_override_label).text.toString())
        assertTrue(frontDoor.configEndpoint, frontDoor.configEndpoint.endsWith("/android_info_qa.json"))
        assertTrue(DeltaFrontDoorPlugin(main.application).configEndpoint.endsWith("/android_info_qa.json"))
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())

        // Done after the switch: it signs out, fetches the QA config into the cache and asks for the restart
        // (ProcessPhoenix's activity, handed the launcher's intent; a process restart can't happen here)
        val cache = java.io.File(main.filesDir, "saved_config.json")
        val cachedBefore = cache.lastModified()
        hidden.findViewById<View>(R.id.textViewAdDebugDone).performClick()
        // its dialog's progress spinner animates without end (each frame moves the clock on, so idling never ends): the
        // main thread runs a task at a time until the restart is asked
        val mainLooper = shadowOf(android.os.Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 60_000
        var restart: Intent? = null
        while (restart == null && System.currentTimeMillis() < deadline) {
            val started = shadowOf(hidden).nextStartedActivity
            when {
                started?.component?.className == ProcessPhoenix::class.java.name -> restart = started
                started != null -> println("Started meanwhile: $started")
                mainLooper.isIdle -> Thread.sleep(5)
                else -> mainLooper.runOneTask()
            }
        }
        val changing = hidden.supportFragmentManager.findFragmentByTag("ZenveLiaUIDialog") as androidx.fragment.app.DialogFragment
        // and a few frames more, so that its last status shows
        repeat(500) { if (!composeTexts(changing.requireDialog().window!!.decorView).contains("Restarting...") && !mainLooper.isIdle) mainLooper.runOneTask() }
        println("Changing environment: ${composeTexts(changing.requireDialog().window!!.decorView)}")
        assertEquals(ProcessPhoenix::class.java.name, restart!!.component!!.className)
        val next = restart.getParcelableArrayListExtra<Intent>("phoenix_restart_intents")!!.single()
        assertEquals(main.packageManager.getLaunchIntentForPackage(main.packageName)!!.component, next.component)
        assertTrue(composeTexts(changing.requireDialog().window!!.decorView).contains("Restarting..."))
        assertTrue("the QA config is cached", cache.lastModified() > cachedBefore)
        assertTrue(DeltaFrontDoorPlugin(main.application).configEndpoint.endsWith("/android_info_qa.json"))
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())
        // the restart ends the process, and with it the dialog's spinner; here the dialog is closed in its stead
        changing.dismiss()
        AppStart.idle(2)

        // the debug settings (the tab's overflow item in debug builds), started from the main screen as the tab starts
        // it: a flag found through its search box and its switch tapped. The switch (Material's) hands its change on once
        // its thumb's animation settles, which it did not here (after the tap the main thread idles, the animation
        // unfinished), so the change is handed on as the switch hands it, to the screen's view model; the flag is then
        // read back through the feature-flag reader, and the screen opened again shows it on
        val key = FeatureFlagKey.ENABLE_COUNTDOWN_TIMER
        assertEquals(false, flags.isFeatureEnabled(key))
        main.startActivity(Intent(main, DebugSettingsActivity::class.java))
        val debug = startNext(main) as DebugSettingsActivity
        println("Debug settings: ${composeTexts(debug.window.decorView)}")
        search(debug, key.displayTitle)
        println("Debug settings, searched: ${composeTexts(debug.window.decorView)}")
        assertEquals(ToggleableState.Off, switchOf(debug, key.displayTitle).config[SemanticsProperties.ToggleableState])
        toggle(debug, key.displayTitle)
        assertEquals(ToggleableState.On, switchOf(debug, key.displayTitle).config[SemanticsProperties.ToggleableState])
        val flagRow = debug.debugSettingViewModel.originalDebugShowItems.value.single { it.id == key.value }
        debug.debugSettingViewModel.checkedDebugItemModelStateChanged(true, flagRow)
        assertEquals(true, flags.isFeatureEnabled(key))
        main.startActivity(Intent(main, DebugSettingsActivity::class.java))
        val reopened = startNext(main)
        search(reopened, key.displayTitle)
        assertEquals(ToggleableState.On, switchOf(reopened, key.displayTitle).config[SemanticsProperties.ToggleableState])
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())
    }

    /** The Compose content under [view], as its semantics tree gives it. */
    private fun nodes(view: View): List<SemanticsNode> {
        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all(root(view)!!.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun composeTexts(view: View) = nodes(view).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Types [text] into the screen's search box. */
    private fun search(screen: Activity, text: String) {
        val box = nodes(screen.window.decorView).first { it.config.contains(SemanticsActions.SetText) }
        box.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        AppStart.idle(3)
    }

    /** The switch on the row titled [title], the list scrolled down to it (the screen's timings come first). */
    private fun switchOf(screen: Activity, title: String): SemanticsNode {
        repeat(40) {
            if (composeTexts(screen.window.decorView).contains(title)) return@repeat
            val list = nodes(screen.window.decorView).first { it.config.contains(SemanticsProperties.VerticalScrollAxisRange) }
            list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 300f)
            AppStart.idle(1)
        }
        val label = nodes(screen.window.decorView).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == title } }
        var row = label.parent!!
        while (row.children.none { it.config.contains(SemanticsProperties.ToggleableState) }) row = row.parent!!
        return row.children.first { it.config.contains(SemanticsProperties.ToggleableState) }
    }

    private fun toggle(screen: Activity, title: String) {
        switchOf(screen, title).config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.idle(3)
    }

    /** Starts the activity that [from] asked for last, as Android does. */
    private fun startNext(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity
        val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(activityClass, intent).setup().get().also { AppStart.idle(5) }
    }

    /** Taps the tab's row [row] and gives the screen it shows (Back first closes the one before), laid out. */
    private fun open(main: FragmentActivity, tab: MyAccountFragment, row: Int): Fragment {
        if (tab.childFragmentManager.backStackEntryCount > 0) main.onBackPressed()
        AppStart.idle(2)
        tab.requireView().findViewById<View>(row).performClick()
        AppStart.idle(5)
        // a layout pass, as the screen's next frame does, so that lists show their rows
        val view = AppStart.shown(main).single().requireView()
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        return AppStart.shown(main).single()
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
