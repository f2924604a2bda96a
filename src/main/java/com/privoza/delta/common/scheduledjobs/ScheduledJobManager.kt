/*
 * Declares scheduling of JobRequest values and LiveData views of WorkManager WorkInfo, looked up
 * by tag, unique name or request id.
 */
package com.privoza.delta.common.scheduledjobs

import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import java.util.UUID

interface ScheduledJobManager {

    fun addToJobSchedule(job: JobRequest)

    fun observeWorkInfoByTag(tag: String): LiveData<List<WorkInfo>>

    fun observeWorkInfoByUniqueName(uniqueName: String): LiveData<List<WorkInfo>>

    fun observeWorkInfoById(id: UUID): LiveData<WorkInfo>
}
