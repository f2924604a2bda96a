package com.privoza.delta

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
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
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.debug.DebugSettingsActivity
import com.privoza.delta.debug.HiddenAdDebugActivity
import com.privoza.delta.debug.environmentoverride.EnvironmentOverrideDialog
import com.privoza.delta.debug.locationoverride.LocationOverrideActivity
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import com.privoza.delta.fragment.SettingsFragment
import com.privoza.delta.inject.appComponent
import com.privoza.delta.legal.landing.WelmeTecFragment
import com.privoza.delta.myaccount.ccpa.CcpaSettingsFragment
import com.privoza.delta.mvpd.MvpdSettingsFragment
import com.jakewharton.processphoenix.ProcessPhoenix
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
 * The screens the account tab opens. The tab itself is behind the purchase key (its injection asks for the billing
 * client), so each screen is opened from the start as the tab opens it: its destination in nav_myaccount on the main
 * screen's navigation, the legal screen from the graph's WelmeTecComponent, the location override as the debug screen
 * starts it. Each shows its content from the stand-in's config and data.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeltaApplication::class, shadows = [InstallShadowApplication::class])
class AccountTest : AppStartTest() {

    @Test
    fun theAccountScreensOpenWithTheirContent() {
        val main = AppStart.launch().last() as FragmentActivity

        // settings: its download options
        val settings = show(main, SettingsFragment.create())
        println("Settings: ${texts(settings.requireView())}")
        assertTrue(settings.requireView().findViewById<android.widget.Spinner>(R.id.download_quality_spinner).adapter.count > 0)

        // about: the app's version and the config's about_this_app links
        val about = show(main, AboutFragment())
        val aboutTexts = texts(about.requireView())
        println("About: $aboutTexts")
        assertTrue(aboutTexts.toString(), aboutTexts.containsAll(listOf("Terms of Use", "Privacy Policy")))

        // legal: the config's legal_landing_page documents, from the graph's legal component as the tab builds it
        val legal = show(main, main.application.appComponent.welmeTecComponentBuilder.build().fragment)
        val legalTexts = texts(legal.requireView())
        println("Legal: $legalTexts")
        assertTrue(legalTexts.toString(), legalTexts.containsAll(listOf("Privacy Policy", "Terms of Use")))

        // CCPA: the do-not-sell switch, saved and read back when the screen opens again
        val ccpa = show(main, CcpaSettingsFragment())
        println("CCPA: ${texts(ccpa.requireView())}")
        val toggle = ccpa.requireView().findViewById<SwitchCompat>(R.id.ccpa_toggle)
        assertEquals(false, toggle.isChecked)
        toggle.performClick()
        AppStart.idle(3)
        assertTrue(toggle.isChecked)
        val again = show(main, CcpaSettingsFragment())
        assertTrue(again.requireView().findViewById<SwitchCompat>(R.id.ccpa_toggle).isChecked)
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())

        // TV-provider settings (nav_myaccount's mvpdSignOutDialog), the application as its auth subcomponent factory:
        // signed out, its message and its sign-out button
        val mvpd = show(main, MvpdSettingsFragment())
        val mvpdTexts = texts(mvpd.requireView())
        println("TV provider settings: $mvpdTexts")
        assertTrue(mvpdTexts.toString(), mvpdTexts.contains(main.getString(R.string.auth_providers_mvpd_settings)))
        assertTrue(mvpd.requireView().findViewById<View>(R.id.mvpd_sign_out).isShown)
        assertEquals(main.getString(R.string.auth_providers_mvpd_sign_out), mvpd.requireView().findViewById<TextView>(R.id.mvpd_sign_out).text.toString())
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())

        // the debug tools, behind the key as the account tab is. Five taps on the tab's toolbar start the hidden debug
        // screen (MyAccountFragment.showHiddenAdDebug); the tab's screen needs the billing client, so the screen is
        // started from the main screen as the tab starts it
        AppStart.installPoliciesBehindTheKey()
        main.startActivityForResult(Intent(main, HiddenAdDebugActivity::class.java), 5639)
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

    /** Shows a screen over the main screen as the account tab shows its child screens: a fragment transaction, backed. */
    private fun <F : Fragment> show(main: FragmentActivity, fragment: F): F {
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commit()
        AppStart.idle(5)
        // a layout pass, as the screen's next frame does, so that lists show their rows
        val view = fragment.requireView()
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        return fragment
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
