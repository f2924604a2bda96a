/*
 * Builds the composite load-error policy from an optional configuration. A TS request time-limit
 * strategy is added only when the configuration exists and its enable flag is true. The retry
 * minimum falls back to -1 when the configuration or its value is missing. The subject and
 * lifecycle owner are handed unchanged to the strategy, so any results it emits go to whoever
 * holds the subject.
 */
package com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.loaderrorhandlingpolicy.factory

import androidx.lifecycle.LifecycleOwner
import com.privoza.delta.configuration.models.LimitHlsMpegTsSegmentDownloadTimes
import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.loaderrorhandlingpolicy.StrategicCompositeLoadErrorHandlingPolicy
import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.loaderrorhandlingpolicy.strategy.PolicyResult
import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.loaderrorhandlingpolicy.strategy.TsRequestTimeLimitLoadErrorHandlingStrategy
import io.reactivex.subjects.Subject

private const val DEFAULT_BEHAVIOR_MIN_LOADABLE_RETRY_COUNT = -1

class LoadErrorHandlingPolicyFactory {

    fun createLoadErrorHandlingPolicy(limit: LimitHlsMpegTsSegmentDownloadTimes?,
									  policyResultSubject: Subject<PolicyResult>,
									  lifecycleOwner: LifecycleOwner): StrategicCompositeLoadErrorHandlingPolicy {
		// Holds zero or one strategy, and an empty list still produces a policy.
		val lists = mutableListOf<TsRequestTimeLimitLoadErrorHandlingStrategy>()

		val tsStrategy = createTSRequestTimeLimitLoadErrorHandlingStrategy(limit, policyResultSubject, lifecycleOwner)
		tsStrategy?.also {
			lists.add(tsStrategy)
		}

		val minimumNumberOfTimesToRetryADownloadInCaseOfALoadError= limit?.minimumNumberOfTimesToRetryADownloadInCaseOfALoadError
				?: DEFAULT_BEHAVIOR_MIN_LOADABLE_RETRY_COUNT

		return StrategicCompositeLoadErrorHandlingPolicy(lists, minimumNumberOfTimesToRetryADownloadInCaseOfALoadError)
	}

	private fun createTSRequestTimeLimitLoadErrorHandlingStrategy(segmentDownloadTimes: LimitHlsMpegTsSegmentDownloadTimes?,
																  policyResultSubject: Subject<PolicyResult>,
																  lifecycleOwner: LifecycleOwner): TsRequestTimeLimitLoadErrorHandlingStrategy? {
		// A null configuration and a null flag both count as disabled.
		val isTSRequestTimeLimiterEnabled = segmentDownloadTimes?.enableLimitingTsSegmentRequests ?: false

		return if (segmentDownloadTimes != null && isTSRequestTimeLimiterEnabled) {
			// A missing blacklist duration defaults to 16 seconds.
			val timeForHowLongHigherResolutionsAreBlacklistedInSeconds = segmentDownloadTimes.timeForHowLongHigherResolutionsAreBlacklistedInSeconds ?: 16
			TsRequestTimeLimitLoadErrorHandlingStrategy(timeForHowLongHigherResolutionsAreBlacklistedInSeconds, policyResultSubject, lifecycleOwner)
		}
		else {
			null
		}
	}
}
