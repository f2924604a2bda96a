/*
 * Contract for a load-error strategy: given a load's data type, duration, exception and error
 * count, it yields a blacklist result and a retry delay, and it reports whether it handles an
 * exception.
 */
package com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.loaderrorhandlingpolicy.strategy

import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.result.HlsResolutionBlacklistResult
import java.io.IOException

interface LoadErrorHandlingPolicyStrategy {
	fun getResolutionBlacklistResult(dataType: Int, loadDurationMs: Long, exception: IOException?, errorCount: Int): HlsResolutionBlacklistResult
	fun getRetryDelayMsFor(dataType: Int, loadDurationMs: Long, exception: IOException?, errorCount: Int): Long
	fun shouldStrategyBeUsedForException(exception: IOException?): Boolean
}
