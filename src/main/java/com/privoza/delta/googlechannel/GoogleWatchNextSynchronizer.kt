/*
 * A WorkManager job that refreshes the Google home screen "watch next" row when the preview
 * channel API is supported. `doWork` reads a content URI from the input data and starts an Rx
 * chain. The chain builds or reuses a `CollectionItemsAdapter`, loads the home category screen for
 * that URI, filters its panels down to in-progress items and passes them to
 * `GoogleChannelCreator.handleWatchNext`. Loading runs on the io scheduler and results are handled
 * on the ui scheduler. The subscription is kept so that `onStopped` can cancel it, and `Factory`
 * supplies each worker's dependencies.
 */
package com.privoza.delta.googlechannel

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.modeladaptation.home.adapter.CollectionItemsAdapter
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.home.EventItemManagerImpl
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.datamanager.repository.home.HomeScreenConfig
import com.privoza.delta.datamanager.repository.home.HomeCategoryScreen
import com.privoza.delta.datamanager.repository.home.HomeScreenRepository
import logging.Logger
import io.reactivex.Single
import com.privoza.delta.network.NetworkManager
import com.google.android.mediahome.video.PreviewChannelHelper
import io.reactivex.disposables.Disposable
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.scheduledjobs.JobWorkerCreator

class GoogleWatchNextSynchronizer(
    context: Context,
    workerParameters: WorkerParameters,
    private val previewChannelHelper: PreviewChannelHelper,
    private val googleChannelCreator: GoogleChannelCreator,
    private val googleChannelUtilities: GoogleChannelUtilities,
    private val homeScreenRepository: HomeScreenRepository,
    private val schedulerProvider: SchedulerProvider,
    private val videoBookmarkManager: VideoBookmarkManager,
    private val authManager: AuthManager,
    private val playabilityStateSelector: PlayabilityStateSelector,
    private val featureFlagReader: FeatureFlagReader
) : Worker(context, workerParameters) {

    companion object {
        /**
         * Prefixes the package name, so "com.example" gives
         * "com.example_GoogleWatchNextSynchronizer_JobId".
         */
        fun getJobId(applicationPackageName: String) = "${applicationPackageName}_GoogleWatchNextSynchronizer_JobId"
    }

    /**
     * Stays null until `subscribeWatchNext` subscribes, including when no URI was supplied.
     */
    private var disposable: Disposable? = null
    /**
     * Set by `doOnSuccess`, so later calls on this worker skip the network and config zip.
     */
    private var collectionItemsAdapter: CollectionItemsAdapter? = null

    // Reuses the cached adapter; otherwise builds one from the network and config and caches it
    private fun getCollectionItems(): Single<CollectionItemsAdapter> {
        return collectionItemsAdapter?.let { Single.just(it) }
            ?: Single.zip(
                homeScreenRepository.networkManager, homeScreenRepository.homeScreenConfig,
                { network: NetworkManager, config: HomeScreenConfig -> pairNetworkConfig(network, config) }
            )
                .map {
                    // The authentication state is read once here, so a cached adapter keeps
                    // whatever value it had when it was built.
                    CollectionItemsAdapter(
                        it.first,
                        videoBookmarkManager,
                        authManager.isAuthenticated(),
                        it.second.countdownTillLiveTimeMillis,
                        playabilityStateSelector,
                        true,
                        EventItemManagerImpl(homeScreenRepository),
                        featureFlagReader
                    )
                }
                .doOnSuccess { collectionItemsAdapter = it }
    }

    private fun pairNetworkConfig(network: NetworkManager, config: HomeScreenConfig): Pair<NetworkManager, HomeScreenConfig> =
        network to config

    private fun subscribeWatchNext() {
        // With no CONTENT_URI the method returns quietly, nothing is loaded, and `doWork` still
        // reports success.
        val uri = inputData.getString("CONTENT_URI") ?: return

        // The adapter is resolved first, so the field is assigned before the subscriber reads it.
        // Both loads run on the io scheduler, and the outcome is delivered on the ui scheduler.
        disposable = getCollectionItems()
            .flatMap { homeScreenRepository.getHomeCategoryScreen(uri) }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ screenPanels ->
                collectionItemsAdapter?.let {
                    // Reads the field rather than a value from the chain; `doOnSuccess` has
                    // already filled it by the time this runs.
                    updateWatchNext(screenPanels, it)
                }
            }, { e ->
                Logger.e("Error while loading 'watch next' for Google Home Channel", e)
            })
    }

    private fun updateWatchNext(screenPanels: HomeCategoryScreen, collectionItemsAdapter: CollectionItemsAdapter) {

        // Failures in filtering or in `handleWatchNext` are logged here rather than thrown out of
        // the subscriber callback.
        try {
            val list = googleChannelUtilities.filterForInProgress(collectionItemsAdapter, screenPanels.panels)

            googleChannelCreator.handleWatchNext(list)

        } catch (e: Exception) {
            Logger.e("Ran into error while updating 'watch next' for Google Home Channel", e)
        }
    }

    override fun doWork(): ListenableWorker.Result {

        // On unsupported devices the worker fails at once, without touching the repository.
        if (!previewChannelHelper.isSupported()) {
            return Result.failure()
        }
        return try {
            // Success is returned as soon as the chain is subscribed, while loading continues
            // asynchronously. Only exceptions thrown while the chain is being set up reach the
            // catch below.
            Result.success().also {
                subscribeWatchNext()
            }
        } catch (e: Exception) {
            Logger.e("Error while working on updating watch next", e)
            Result.failure()
        }
    }

    override fun onStopped() {
        super.onStopped()
        // Cancels a load still in flight, and does nothing when no subscription was made.
        disposable?.dispose()
    }

    /**
     * Holds the shared dependencies and builds a new worker for each WorkManager request, passing
     * them through in constructor order.
     */
    class Factory(
        private val previewChannelHelper: PreviewChannelHelper,
        private val googleChannelCreator: GoogleChannelCreator,
        private val googleChannelUtilities: GoogleChannelUtilities,
        private val homeScreenRepository: HomeScreenRepository,
        private val schedulerProvider: SchedulerProvider,
        private val videoBookmarkManager: VideoBookmarkManager,
        private val authManager: AuthManager,
        private val playabilityStateSelector: PlayabilityStateSelector,
        private val featureFlagReader: FeatureFlagReader
    ) : JobWorkerCreator {

        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker =
            GoogleWatchNextSynchronizer(
                appContext,
                params,
                previewChannelHelper,
                googleChannelCreator,
                googleChannelUtilities,
                homeScreenRepository,
                schedulerProvider,
                videoBookmarkManager,
                authManager,
                playabilityStateSelector,
                featureFlagReader
            )
    }
}
