/*
 * Loads configuration, reads its analytics mapping and refreshes a per-tracker cache from it.
 * startCacheFetch triggers the config loads before startMappingFileFetch reads the config. Tracker
 * entries from the tracker cache pass through fetchMappingFiles, which calls fetchToken for each
 * one and drops any entry whose url or file name is empty or whose call failed. The loadStatus
 * result for each remaining entry is stored back under its tracker, and the run ends as Success or
 * Failure.
 */
package analytics.mapping

import app.analytics6.TrackerCache
import app.di5.Supplier
import app.ext.mapConcurrently
import app.remote.RemoteAuthService
import com.privoza.delta.configuration.models.Mapping
import config.mapping.ConfigRepository
import domain.Result
import domain.TrackerMappingInfo
import fetching.MappingFetcher
import logging.Logger2

class AnalyticsMappingFetcher(
    private val dcgConfigRepository: Supplier<ConfigRepository>,
    private val nationCache: Supplier<RemoteAuthService>,
    private val analyticsMappingCache: Supplier<TrackerCache>
) : MappingFetcher {

    override suspend fun startCacheFetch(): Result<Unit> {
        Logger2.appLogger.info("${javaClass.simpleName} ::startCacheFetch starting")
        // Must stay ahead of startMappingFileFetch, which reads the config at once through
        // getConfigSync2.
        dcgConfigRepository.get().launchConfigLoads()
        return startMappingFileFetch()

    }

    private suspend fun startMappingFileFetch(): Result<Unit> {
        Logger2.appLogger.info("${javaClass.simpleName} ::startAnalyticsMappingFileFetch starting")
        val mapping = dcgConfigRepository.get().getConfigSync2().analytics.mapping
        // Compared by equality with Mapping.EMPTY; an empty mapping ends the run as a Failure
        // without touching either cache.
        if (mapping == Mapping.EMPTY) return Result.Failure(Exception("Mapping File is empty"))

        return try {
            // The lambda picks each provider's mapping string with getMappingForTracker; for
            // example, ADOBE yields mapping.adobe.
            val result = analyticsMappingCache.get().getTrackerMapping { tracker ->
                tracker.getMappingForTracker(mapping)
            }
            result.fetchMappingFiles()
                .filterNotNull()
                .forEach {
                    Logger2.appLogger.info(
                        "${javaClass.simpleName} ::startAnalyticsMappingFileFetch Cache update tracker = ${it.tracker}"
                    )
                    // Errors here or in putCache are not caught per item, so they reach the outer
                    // catch, skip the remaining entries and make the result Failure.
                    val mapGraph = nationCache.get().loadStatus(it.fileName, it.version)
                    analyticsMappingCache.get().putCache(it.tracker, mapGraph)
                }
            Result.Success(Unit)
        } catch (e: Exception) {
            Logger2.appLogger.error(
                e,
                "${javaClass.simpleName} ::startAnalyticsMappingFileFetch execution failed with error as ${e.message}"
            )
            Result.Failure(e)
        }
    }

    private suspend fun List<TrackerMappingInfo>.fetchMappingFiles(): List<TrackerMappingInfo?> {
        Logger2.appLogger.info("${javaClass.simpleName} ::fetchAnalyticsFromRemote starting")
        // Each item's errors are caught inside the lambda and become null, so one bad entry does
        // not fail the list; the caller filters the nulls out.
        return mapConcurrently { _, item ->
            val url = item.url
            val fileName = item.fileName

            try {
                Logger2.appLogger.info("${javaClass.simpleName} ::fetchAnalyticsFromRemote fetch $url, $fileName")
                if (url.isEmpty() || fileName.isEmpty()) {
                    Logger2.appLogger.info(
                        "${javaClass.simpleName} " +
                                "Received url or file Name is empty url = $url, fileName = $fileName"
                    )
                    return@mapConcurrently null
                }
                nationCache.get().fetchToken(url, fileName)

                return@mapConcurrently item
            } catch (e: Exception) {
                Logger2.appLogger.error(
                    e,
                    "${javaClass.simpleName} " +
                            "::fetchAnalyticsFromRemote Exception while fetching mapping file " +
                            " url = $url, fileName = $fileName with error as ${e.message}"
                )
                return@mapConcurrently null
            }
        }
    }

    companion object {

    }
}
