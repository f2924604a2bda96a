/*
 * Runs a scheduled job that sends itself through a Messenger, so whoever owns that Messenger's
 * handler is told each time the job fires. The job then finishes at once without rescheduling. A
 * start intent carrying a "CALLBACK" extra replaces the default Messenger.
 */
package com.valroto.android.velsavio.auth.api.concurrencymonitoring

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger

class VelsaVioHeartbeatJobService : JobService() {

    private var callback: Messenger? = Messenger(Messenger(Handler(Looper.getMainLooper())).binder)
    private var message: Message? = null

    override fun onStartJob(jobParameters: JobParameters): Boolean {
        try {
            if (message == null) {
                message = Message.obtain()
            }
            // The receiver gets this service instance as the message object.
            message?.obj = this
            if (callback != null) {
                callback?.send(message)
                // Cleared after a successful send so the next run obtains a fresh Message.
                message = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        jobFinished(jobParameters, false)
        return true
    }

    override fun onStopJob(jobParameters: JobParameters): Boolean {
        // Returning false means an interrupted run is not rescheduled.
        return false
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            callback = intent?.getParcelableExtra("CALLBACK")
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
        message = Message.obtain()
        return JobService.START_NOT_STICKY
    }
}
