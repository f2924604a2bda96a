/*
 * Sends campaign analytics events when the observed lifecycle starts and stops. Start launches an
 * "Application Opened" event on a coroutine in the default scope, while stop tracks "Application
 * Backgrounded" directly on the calling thread with the current page name. A shared atomic flag
 * tells the first start apart from later returns.
 */
package com.privoza.delta.campaign

import app.analytics8.AnalyticsDataProvider
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import eventtracking.AnalyticsTracker
import kotlinx.coroutines.launch
import lazydeps.LazyDependency
import logging.AppLogger
import providers.DependencyProvider
import java.util.concurrent.atomic.AtomicBoolean

class CampaignApplicationLifeCycleTracker(
    private val campaignEventTracker: LazyDependency<AnalyticsTracker>,
    private val dispatcher: DependencyProvider<CoroutineDispatchers>,
    private val analyticsDataProvider: DependencyProvider<AnalyticsDataProvider>
) : DefaultLifecycleObserver {

    /**
     * Starts true, and the first tracked opened event flips it to false, so only that event
     * reports from_background=false.
     */
    private val firstAppLaunch = AtomicBoolean(true)

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        AppLogger.info("CampaignApplicationLifeCycleTracker Application Started firstAppLaunch=${firstAppLaunch.get()}")

        dispatcher.get().defaultScope().launch(
            dispatcher.get().defaultDispatcher()
        ) {
            campaignEventTracker.get().track(
                "Application Opened",
                mapOf("from_background" to !firstAppLaunch.getAndSet(false))
            )
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // A null page name is sent as an empty string.
        val pageName: String = analyticsDataProvider.get().getPageName() ?: ""
        AppLogger.info("CampaignApplicationLifeCycleTracker Application Background pageName=$pageName")

        campaignEventTracker.get().track(
            "Application Backgrounded",
            mapOf(
                "page_name" to pageName
            )
        )
    }
}
