/*
 * Contract for building a ListenableWorker from the app context and WorkManager's
 * WorkerParameters.
 */
package com.privoza.delta.common.scheduledjobs

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

interface JobWorkerCreator {

    fun create(appContext: Context, params: WorkerParameters): ListenableWorker
}
