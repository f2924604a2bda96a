/*
 * Receives deep link intents, keeps the splash screen up, and hands off to the main screen.
 * onCreate wires lazy suppliers from the app component, then maps the intent action to a
 * navigation action name. A recognised action starts MainActivity with that name and the copied
 * extras. Any other intent has its data URI parsed off the main thread against the content API
 * config, and the resulting task stack is started. Both paths finish this activity, and a parse
 * failure falls back to a plain MainActivity start.
 */
package com.privoza.delta.utilities.deeplink

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.inject.appComponent
import com.privoza.delta.main.MainActivity
import app.di5.Supplier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.resources15.StringResources

// Entry point for any deeplinks
class DeepLinkActivity : AppCompatActivity() {

    lateinit var deepLinkNavigationProvider: Supplier<DeepLinkNavigationProvider>

    lateinit var dispatcher: Supplier<CoroutineDispatcherProvider>

    lateinit var dcgConfigRepository: Supplier<DcgConfigRepository>

    /**
     * Passed to launch in resolveDeepLink, so exceptions thrown inside that coroutine reach
     * handleException instead of crashing the app.
     */
    private val exceptionHandler = DeepLinkExceptionHandler(this)

    //Keeps the splash screen on screen while this activity is shown
    private object AlwaysTrueCallback : SplashScreen.KeepOnScreenCondition {
        // Returning true unconditionally means the splash is never released while this activity is
        // shown.
        override fun shouldKeepOnScreen() = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library requires installSplashScreen to run before super.onCreate.
        installSplashScreen().setKeepOnScreenCondition(AlwaysTrueCallback)
        // The suppliers are taken from the application graph before super.onCreate so they are
        // ready for any later step; each one asks the graph when it is read.
        val component = appComponent
        deepLinkNavigationProvider = Supplier { component.deepLinkNavigationProvider }
        dispatcher = Supplier { component.coroutineDispatcherProvider }
        dcgConfigRepository = Supplier { component.dcgConfigRepository }
        super.onCreate(savedInstanceState)

        // Example: an action equal to the download screen string resource yields
        // navigateToDownloadScreen, while a null or unrecognised action yields an empty string.
        val action = resolveNavigationAction(intent.action)
        Logger.info("DeepLinkActivity ::onCreate action=$action")

        when {
            // A non-empty result means the action was recognised, so the deep link URI is not
            // parsed at all.
            action.isNotEmpty() -> startMainActivity(action)
            else -> resolveDeepLink()
        }
    }

    /**
     * Copies from this activity's intent onto customIntent. Missing string extras are put as null
     * and a missing flag as false, so the target always receives all three keys.
     */
    private fun copyIntentExtras(customIntent: Intent) {
        intent
            .apply {
                customIntent.apply {
                    putExtra(
                        "collection_title",
                        intent.getStringExtra("collection_title")
                    )
                    putExtra(
                        "collection_type",
                        intent.getStringExtra("collection_type")
                    )
                    putExtra(
                        "is_upcoming_collection",
                        intent.getBooleanExtra(
                            "is_upcoming_collection",
                            false
                        )
                    )
                    // Copy data as well if any.
                    data = intent.data
                }
            }
    }

    //Maps the intent action to a main screen navigation action
    private fun resolveNavigationAction(action: String?) = when {
        // Checked first, so the resource comparisons below never see null.
        action.isNullOrEmpty() -> ""
        action == getString(StringResources.intent_action_navigate_to_detail_screen) -> {
            "navigateToDetailScreen"
        }
        action == getString(StringResources.intent_action_navigate_to_detail_screen_from_upcoming) -> {
            "navigateToDetailScreenUpcoming"
        }
        action == getString(StringResources.intent_action_navigate_to_download_screen) -> {
            "navigateToDownloadScreen"
        }
        else -> ""
    }

    private fun resolveDeepLink() {
        // Because the coroutine runs on lifecycleScope, it is cancelled if the activity is
        // destroyed before parsing completes.
        lifecycleScope.launch(exceptionHandler) {
            // blockingGet waits on the Rx Single and configSync is read in the same block, so the
            // default dispatcher keeps both waits off the main thread.
            withContext(dispatcher.get().default()) {
                val apiConfig = dcgConfigRepository.get().configSync.getApi("content")
                deepLinkNavigationProvider.get().parseDeepLink(intent.data, apiConfig).blockingGet()
            }.getTaskBuilder().startActivities()
            finish()
        }
    }

    private fun startMainActivity(action: String) {
        Logger.info("DeepLinkActivity -> ::startMainActivity We received an action ")
        // Opened online: the offline-launch flag is false for this entry.
        val intent: Intent = MainActivity.getStartIntent(this, false)
        intent.putExtra("mainScreenNavigationAction", action)
        // Carries the incoming collection extras and data URI over to the MainActivity intent.
        copyIntentExtras(intent)
        startActivity(intent)
        finish()
    }

    private class DeepLinkExceptionHandler(
        private val activity: DeepLinkActivity
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.error(exception, "DeepLinkActivity -> ::deeplinkExceptionHandler Error while trying to parse the Deeplink")
            //While we're unable to parse the action/id we just open the MainActivity
            activity.startActivity(MainActivity.getStartIntent(activity, false))
            // Finishing here leaves only MainActivity open, with no navigation action extra.
            activity.finish()
        }
    }
}
