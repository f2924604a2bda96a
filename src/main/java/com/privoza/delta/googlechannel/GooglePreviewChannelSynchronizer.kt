/*
 * Syncs the Google preview home channel from inside a WorkManager worker, fed by the app's home
 * screen panels. doWork checks the request, then starts an Rx chain and returns success straight
 * away, so the work itself finishes on other schedulers. The chain first gets a
 * CollectionItemsAdapter, cached after its first build, and then loads the home category screen
 * for the CONTENT_URI from the input data. It pairs that screen with a channel name taken from
 * config, filters the panels through the adapter and inserts or updates the channel. The
 * subscription is kept so onStopped can dispose it, and a nested Factory builds the worker from
 * injected dependencies.
 */
package com.privoza.delta.googlechannel

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.util.combineLatestWith
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.modeladaptation.home.adapter.CollectionItemsAdapter
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.home.EventItemManagerImpl
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.datamanager.repository.home.HomeCategoryScreen
import com.privoza.delta.datamanager.repository.home.HomeScreenRepository
import io.reactivex.Single
import com.google.android.mediahome.video.PreviewChannelHelper
import io.reactivex.disposables.Disposable
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.scheduledjobs.JobWorkerCreator

/**
 * Used to update the Google Home Channel with videos from the home screen panels
 */

class GooglePreviewChannelSynchronizer(
        private val context: Context,
        workerParameters: WorkerParameters,
        private val previewChannelHelper: PreviewChannelHelper,
        private val googleChannelCreator: GoogleChannelCreator,
        private val googleChannelUtilities: GoogleChannelUtilities,
        private val homeScreenRepository: HomeScreenRepository,
        private val configRepository: DcgConfigRepository,
        private val stringProvider: StringProvider,
        private val schedulerProvider: SchedulerProvider,
        private val videoBookmarkManager: VideoBookmarkManager,
        private val authManager: AuthManager,
        private val playabilityStateSelector: PlayabilityStateSelector,
        private val featureFlagReader: FeatureFlagReader
) : Worker(context, workerParameters) {

    /**
     * Set by getCollectionItems once a build succeeds, so later calls on this worker reuse it;
     * while it is null, the subscriber skips the upsert.
     */
    private var collectionAdapter: CollectionItemsAdapter? = null
    /**
     * Held only so onStopped can cancel the sync chain that is still running.
     */
    private var subscription: Disposable? = null

    override fun doWork(): Result {
        // An invalid request makes WorkManager schedule a retry, and nothing is synced on this
        // run.
        if (!previewChannelHelper.isRequestValid()) {
            return Result.retry()
        }
        syncHomeChannel()
        return Result.success()
    }

    override fun onStopped() {
        super.onStopped()
        subscription?.dispose()
    }

    private fun syncHomeChannel() {
        // When the input has no CONTENT_URI the method returns quietly, yet doWork still reports
        // success.
        val contentUri = inputData.getString("CONTENT_URI") ?: return
        val collectionItems = getCollectionItems()

        // The screen is requested only after the adapter Single succeeds, so a failed adapter
        // build goes straight to the error handler.
        val channelItems = collectionItems.flatMapObservable {
            homeScreenRepository.getHomeCategoryScreen(contentUri).toObservable()
        }

        // Each emission of config gives a name; the configured key, or an empty key when the
        // channels config is absent, goes to the string provider along with R.string.app_name.
        val channelNameObservable = configRepository.config.map { config ->
            stringProvider.getString(config.googlePlayHomeChannelsConfig?.channelNameStringsKey
                    ?: "", R.string.app_name)
        }.toObservable()


        // The chain runs on the io scheduler and delivers on the ui scheduler, and each emission
        // gives a (screen, name) pair; errors are logged and not rethrown.
        subscription = channelItems.combineLatestWith(channelNameObservable)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ (screenPanels, channelName) ->
                    collectionAdapter?.let {
                        // Reads the cached adapter field, not the value emitted upstream, so a
                        // null field means no upsert.
                        upsertChannel(channelName, screenPanels, it)
                    }
                }, { error ->
                    timber.log.Timber.d(error, "An error occurred while syncing Google Home Channel")
                })
    }

    /**
     * A broad catch keeps failures in filtering or in the channel write from reaching the Rx
     * subscriber; they are only logged.
     */
    @Suppress("TooGenericExceptionCaught")
    private fun upsertChannel(channelName: String, screenPanels: HomeCategoryScreen, collectionItemsAdapter: CollectionItemsAdapter) {
        try {
            val items = googleChannelUtilities.filterHomeItems(collectionItemsAdapter, screenPanels.panels)
            googleChannelCreator.insertOrUpdateChannel(channelName, items)
        } catch (e: Exception) {
            timber.log.Timber.d(e, "An error occurred while inserting/updating Google Home Channel")
        }
    }

    /**
     * Gives back the cached adapter, or builds a new one that doOnSuccess then stores in
     * collectionAdapter.
     */
    private fun getCollectionItems(): Single<CollectionItemsAdapter> {
        val adapter = collectionAdapter
        return if (adapter != null) {
            Single.just(adapter)
        } else {
            // zip waits for both the network manager and the home screen config. The auth state is
            // read once at build time, so the cached adapter keeps that value for later syncs.
            Single.zip(homeScreenRepository.networkManager, homeScreenRepository.homeScreenConfig) { network, config ->
                Pair(network, config)
            }.map { (network, config) ->
                CollectionItemsAdapter(network, videoBookmarkManager, authManager.isAuthenticated(), config.countdownTillLiveTimeMillis,
                        playabilityStateSelector, true, EventItemManagerImpl(homeScreenRepository), featureFlagReader)
            }
                    .doOnSuccess { collectionAdapter = it }
        }
    }

    /**
     * Factory associated with this worker. Creates this worker with its injected dependencies.
     */
    class Factory(
        private val previewChannelHelper: PreviewChannelHelper,
        private val googleChannelCreator: GoogleChannelCreator,
        private val googleChannelUtilities: GoogleChannelUtilities,
        private val homeScreenRepository: HomeScreenRepository,
        private val configRepository: DcgConfigRepository,
        private val stringProvider: StringProvider,
        private val schedulerProvider: SchedulerProvider,
        private val videoBookmarkManager: VideoBookmarkManager,
        private val authManager: AuthManager,
        private val playabilityStateSelector: PlayabilityStateSelector,
        private val featureFlagReader: FeatureFlagReader
    ) : JobWorkerCreator {

        /**
         * WorkManager calls this through JobWorkerCreator, and each call builds a new worker with
         * an empty adapter cache.
         */
        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker {
            return GooglePreviewChannelSynchronizer(
                appContext,
                params,
                previewChannelHelper,
                googleChannelCreator,
                googleChannelUtilities,
                homeScreenRepository,
                configRepository,
                stringProvider,
                schedulerProvider,
                videoBookmarkManager,
                authManager,
                playabilityStateSelector,
                featureFlagReader
            )
        }
    }

    companion object {
        /**
         * For example, "app.pkg" gives "app.pkg_GooglePreviewChannelSynchronizer_JobId".
         */
        fun jobIdFor(applicationPackageName: String): String {
            return "${applicationPackageName}_GooglePreviewChannelSynchronizer_JobId"
        }
    }
}
