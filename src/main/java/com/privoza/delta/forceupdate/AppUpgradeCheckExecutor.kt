/*
 * Background task that opens the upgrade screen over a fresh task whenever the update interactor
 * reports a forced update.
 */
package com.privoza.delta.forceupdate

import android.content.Context
import android.content.Intent
import com.privoza.delta.application.BackgroundExecute
import com.privoza.delta.inject.ApplicationContext
import javax.inject.Inject

class AppUpgradeCheckExecutor @Inject constructor(
    private val appUpdateInteractor: AppUpdateInteractor,
    @ApplicationContext private val context: Context
) : BackgroundExecute {
    override suspend fun execute() {
        if (appUpdateInteractor.shouldForceUpdate()) {
            val oomIntent = Intent(context, AppUpgradeActivity::class.java)
            // NEW_TASK lets an activity start from the application context; CLEAR_TASK drops the
            // activities already in that task.
            oomIntent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(oomIntent)
        }
    }
}
