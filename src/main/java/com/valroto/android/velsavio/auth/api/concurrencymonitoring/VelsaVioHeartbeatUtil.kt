package com.valroto.android.velsavio.auth.api.concurrencymonitoring

import android.app.job.JobInfo
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import java.util.Calendar

/**
 * JobInfo builder class methods
 */
internal object VelsaVioHeartbeatUtil {

    /**
     * By default the override deadline forces the job to run within one second.
     */
    private const val DEFAULT_MAX_EXECUTION_DELAY: Long = 1000
    private const val TIME_WINDOW: Int = 10

    /**
     * The extras bundle travels with the job and is delivered to the service in its JobParameters.
     */
    fun getJobInfoForFutureTask(
        context: Context,
        maxExecutionDelayMillis: Long = DEFAULT_MAX_EXECUTION_DELAY,
        persistableBundle: PersistableBundle = PersistableBundle()
    ): JobInfo {
        val serviceName = ComponentName(context, VelsaVioHeartbeatJobService::class.java)

        // The fixed job id 0 means scheduling again replaces any pending heartbeat job rather than
        // adding another one.
        return JobInfo.Builder(0, serviceName)
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE) // No network connection is required to run this job.
            .setMinimumLatency(getMinimumLatency(maxExecutionDelayMillis)) //Set the minimum delay.
            .setOverrideDeadline(maxExecutionDelayMillis) // Maximum delay after which the job should be forced to execute.
            .setRequiresDeviceIdle(false) // Device state doesn't matter
            .setRequiresCharging(false)   // Create job irrespective of charger or battery level
            .setPersisted(true) // Set job to persist across device reboots
            .setExtras(persistableBundle)
            .build()
    }


    private fun getMinimumLatency(maxExecutionDelayMillis: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.SECOND, TIME_WINDOW)
        return maxExecutionDelayMillis - calendar.timeInMillis
    }

}
