/*
 * Measures named durations under one main tag. start records a wall-clock timestamp per tag,
 * finish appends the elapsed milliseconds, and save pushes the collected list to TimeAggregator.
 * Each tag needs start before finish, and TOTAL_TIME entries go to the front of the list.
 */
package com.privoza.delta.time

class TimeTrackerImpl(
    private val mainTag: String
) : TimeTracker {

    /**
     * A repeated start for a tag overwrites its earlier timestamp.
     */
    private val startMap = mutableMapOf<String, Long>()

    private val result = mutableListOf<TimeData>()

    override fun start(tag: String) {
        startMap[tag] = System.currentTimeMillis()
    }

    override fun finish(tag: String) {
        when (tag) {
            Tags.TOTAL_TIME -> {
                // Started at 1000 and finished at 1250 gives 250; a tag never started subtracts 0
                // and stores raw epoch milliseconds instead.
                result.add(0, TimeData(tag, System.currentTimeMillis() - (startMap[tag] ?: 0L)))
            }
            else -> {
                result.add(TimeData(tag, System.currentTimeMillis() - (startMap[tag] ?: 0L)))
            }
        }
    }

    override fun save() {
        TimeAggregator.push(getData())
    }


    override fun getData(): PerformanceTimeData {
        // The live result list is passed on, so finish calls after save also change the data
        // already pushed.
        return PerformanceTimeData(result, mainTag)
    }

    companion object Tags {
        const val AfterDagger = "AfterDagger"
        const val CMS = "CMS"
        const val PROFILE = "PROFILE"
        const val CONFIG = "CONFIG"
        const val IapSdk = "IapSdk"
        const val Iap = "Iap"
        const val SegmentDownloadsMetricsProvider = "SegmentDownloadsMetricsProvider"
        const val GoogleSign = "GoogleSign"
        const val AppInitializationizer = "AppInitializationizer"
        const val StringProvider = "StringProvider"
        const val TOTAL_TIME = "TotalTime"
        const val INITIAL = "Initial"
        const val REMAINING = "REMAINING"
        const val TVAUTH = "TVAUTH"
        const val watch = "watch"
        const val videoPlayer = "videoPlayer"
        const val analytics = "analytics"
        const val commonUi = "commonUi"
        const val network = "network"
        const val dataManager = "dataManager"
        const val foxEpg = "foxEpg"
        const val authentication = "authentication"
        const val application = "application"
        const val COMMON = "common"
    }
}
