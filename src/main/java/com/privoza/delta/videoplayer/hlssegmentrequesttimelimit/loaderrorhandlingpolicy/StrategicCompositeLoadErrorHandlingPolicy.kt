/*
 * Combines ordered error strategies with ExoPlayer's DefaultLoadErrorHandlingPolicy. For retry
 * delay, the first strategy whose shouldStrategyBeUsedForException accepts the exception decides.
 * For fallback, the first accepting strategy that asks to blacklist decides. The default policy
 * answers whenever no strategy settles the case. Each decision comes in two forms: the
 * LoadErrorHandlingPolicy override that takes LoadErrorInfo, and a method that takes plain
 * arguments and builds a placeholder LoadErrorInfo so the default can still be asked.
 */
package com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.loaderrorhandlingpolicy

import android.net.Uri

import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.loaderrorhandlingpolicy.strategy.LoadErrorHandlingPolicyStrategy
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy

import java.io.IOException
import java.util.HashMap

/**
 * Sentinel meaning that no override is set; at this value getMinimumLoadableRetryCount defers to
 * the default policy.
 */
private const val DEFAULT_MINIMUM_LOADABLE_RETRY_COUNT = -1

class StrategicCompositeLoadErrorHandlingPolicy(
        val strategyPolicies: List<LoadErrorHandlingPolicyStrategy>,
        private val minimumLoadableRetryCount: Int = DEFAULT_MINIMUM_LOADABLE_RETRY_COUNT
): LoadErrorHandlingPolicy {

    /**
     * Values below the sentinel are raised to it, so -5 also defers to the default, while 0 or 3
     * are kept as given.
     */
    private val policyMinimumLoadableRetryCount = if (minimumLoadableRetryCount < DEFAULT_MINIMUM_LOADABLE_RETRY_COUNT) {
        DEFAULT_MINIMUM_LOADABLE_RETRY_COUNT
    } else {
        minimumLoadableRetryCount
    }

    private val defaultLoadErrorHandlingPolicy = DefaultLoadErrorHandlingPolicy()

    /**
     * Order matters here: only the first strategy that accepts the exception is used, even if
     * later ones would also accept it, and its delay is returned unchanged.
     */
    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
        strategyPolicies.forEach { strategy ->
            if (strategy.shouldStrategyBeUsedForException(loadErrorInfo.exception)) {
                return strategy.getRetryDelayMsFor(
                        dataType = loadErrorInfo.mediaLoadData.dataType,
                        loadDurationMs = loadErrorInfo.loadEventInfo.loadDurationMs,
                        exception = loadErrorInfo.exception,
                        errorCount = loadErrorInfo.errorCount
                )
            }
        }

        return defaultLoadErrorHandlingPolicy.getRetryDelayMsFor(loadErrorInfo)
    }

    /**
     * Same selection as the override, for callers that hold only the raw values; it keeps the same
     * strategy order so both forms answer alike.
     */
    fun getRetryDelayMsFor(dataType: Int, loadDurationMs: Long, exception: IOException, errorCount: Int): Long {
        strategyPolicies.forEach { strategy ->
            if (strategy.shouldStrategyBeUsedForException(exception)) {
                return strategy.getRetryDelayMsFor(
                        dataType = dataType,
                        loadDurationMs = loadDurationMs,
                        exception = exception,
                        errorCount = errorCount
                )
            }
        }

        // The default policy reads a LoadErrorInfo, so a placeholder event is built with empty
        // URIs, empty headers and zero times; only loadDurationMs and dataType carry real data.
        val loadEventInfo = LoadEventInfo(0L, DataSpec(Uri.EMPTY), Uri.EMPTY, HashMap(), 0L, loadDurationMs, 0L)
        return defaultLoadErrorHandlingPolicy.getRetryDelayMsFor(LoadErrorHandlingPolicy.LoadErrorInfo(
                loadEventInfo, MediaLoadData(dataType), exception, errorCount
        ))
    }

    /**
     * Returns the configured count, or the default policy's count for this dataType when no
     * override was set.
     */
    override fun getMinimumLoadableRetryCount(dataType: Int): Int {
        return if (DEFAULT_MINIMUM_LOADABLE_RETRY_COUNT == policyMinimumLoadableRetryCount) {
            defaultLoadErrorHandlingPolicy.getMinimumLoadableRetryCount(dataType)
        } else {
            policyMinimumLoadableRetryCount
        }
    }

    /**
     * Unlike retry delay, a matching strategy that declines to blacklist does not end the search.
     * Later strategies are still asked, then the default. A blacklisted resolution is a track
     * fallback for the blacklist duration.
     */
    override fun getFallbackSelectionFor(
            fallbackOptions: LoadErrorHandlingPolicy.FallbackOptions,
            loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo
    ): LoadErrorHandlingPolicy.FallbackSelection? {
        strategyPolicies.forEach { strategy ->
            if (strategy.shouldStrategyBeUsedForException(loadErrorInfo.exception)) {
                val result = strategy.getResolutionBlacklistResult(
                        dataType = loadErrorInfo.mediaLoadData.dataType,
                        loadDurationMs = loadErrorInfo.loadEventInfo.loadDurationMs,
                        exception = loadErrorInfo.exception,
                        errorCount = loadErrorInfo.errorCount
                )

                // The strategy's duration becomes the exclusion time for a track fallback; for
                // example, 60000 excludes the track for 60 seconds.
                if(result.shouldBlackoutResolution) {
                    return LoadErrorHandlingPolicy.FallbackSelection(
                            LoadErrorHandlingPolicy.FALLBACK_TYPE_TRACK, result.resolutionBlacklistDurationInMilliseconds
                    )
                }
            }
        }

        return defaultLoadErrorHandlingPolicy.getFallbackSelectionFor(fallbackOptions, loadErrorInfo)
    }

    /**
     * Plain-argument form of getFallbackSelectionFor that returns only a duration in milliseconds;
     * a strategy's duration is returned only when that strategy asks to blacklist.
     */
    fun getBlacklistDurationMsFor(dataType: Int, loadDurationMs: Long, exception: IOException, errorCount: Int): Long {
        strategyPolicies.forEach { strategy ->
            if (strategy.shouldStrategyBeUsedForException(exception)) {
                val result = strategy.getResolutionBlacklistResult(
                        dataType = dataType,
                        loadDurationMs = loadDurationMs,
                        exception = exception,
                        errorCount = errorCount
                )

                if(result.shouldBlackoutResolution) {
                    return result.resolutionBlacklistDurationInMilliseconds
                }
            }
        }

        // Same placeholder event as in getRetryDelayMsFor, with only loadDurationMs filled in.
        val loadEventInfo = LoadEventInfo(
                0L, DataSpec(Uri.EMPTY), Uri.EMPTY, HashMap(), 0L, loadDurationMs, 0L
        )

        // This form knows no track counts, so the default policy is asked as if one other track
        // were left to fall back to; no fallback is C.TIME_UNSET, as in the old blacklist form.
        return defaultLoadErrorHandlingPolicy.getFallbackSelectionFor(
                LoadErrorHandlingPolicy.FallbackOptions(1, 0, 2, 0),
                LoadErrorHandlingPolicy.LoadErrorInfo(loadEventInfo, MediaLoadData(dataType), exception, errorCount)
        )?.exclusionDurationMs ?: C.TIME_UNSET
    }

}
