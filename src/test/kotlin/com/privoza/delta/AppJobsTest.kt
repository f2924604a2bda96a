package com.privoza.delta

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.forceupdate.AppUpgradeActivity
import com.privoza.delta.onboarding.profile.OnboardProfileFragment
import com.privoza.delta.utilities.deeplink.DeepLinkActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import android.app.Application
import org.robolectric.shadows.ShadowDialog

/**
 * The jobs the start runs or a link reaches: the forced update (the launch step's check against the stand-in's
 * forceupdate file, whose minimum version is the app's own, 1.0), the onboarding introduction reached from its link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeltaApplication::class, shadows = [OldVersionInstalled::class])
class AppJobsTest : AppStartTest() {

    @Test
    fun anOlderVersionIsShownTheUpdateScreenAndTheIntroductionLinkOpensOnboarding() {
        // the forced update: the installed 0.9 is below the served minimum, 1.0 (at 1.0 the other tests' start goes on)
        val steps = AppStart.launch()
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
        println("Steps: ${steps.map { it.javaClass.simpleName }}; then started: ${started.map { it.component?.className }}")
        if (steps.none { it is AppUpgradeActivity }) {
            Robolectric.buildActivity(AppUpgradeActivity::class.java, started.single { it.component?.className == AppUpgradeActivity::class.java.name }).setup()
        }
        AppStart.idle(2)
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        println("Update dialog: ${texts(dialog.window!!.decorView)}")

        // onboarding: the profile introduction link opens FakeOnboardingActivity over the main screen
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("delta://profile/introduction"))
            .setClass(RuntimeEnvironment.getApplication(), DeepLinkActivity::class.java)
        val launcher = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()
        AppStart.idle(5)
        val fromLink = generateSequence { shadowOf(launcher).nextStartedActivity }.toList()
        println("From the link: ${fromLink.map { it.component?.className }}")
        val intent = fromLink.single { it.component?.className == "com.privoza.delta.onboarding.foundation.view.activity.FakeOnboardingActivity" }
        val onboarding = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(FragmentActivity::class.java), intent).setup().get()
        AppStart.idle(3)
        val page = AppStart.shown(onboarding).single() as OnboardProfileFragment
        println("Onboarding: ${texts(page.requireView())}")
        assertTrue(texts(page.requireView()).isNotEmpty())
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/** The install of an older version than the stand-in's forceupdate file's minimum (1.0): 0.9, before the start. */
@Implements(Application::class)
class OldVersionInstalled : InstallShadowApplication() {
    @Implementation
    override fun onCreate() {
        val installed = RuntimeEnvironment.getApplication()
        shadowOf(installed.packageManager).getInternalMutablePackageInfo(installed.packageName).versionName = "0.9"
        super.onCreate()
    }
}

