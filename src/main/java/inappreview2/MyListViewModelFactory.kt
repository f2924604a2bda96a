/*
 * Decides when to show the Play in-app review prompt and launches it. isReviewDue gates on a
 * feature flag and on a 30-day interval kept in shared preferences. requestReview2 runs the
 * two-step asynchronous review flow through one ReviewManager, created when the object is
 * constructed. isReviewDue writes the current time whenever it returns true, so a second call
 * right afterwards returns false until another 30 days pass.
 */
package inappreview2

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewException
import inappreview.ReviewInfo
import inappreview.ReviewManager
import inappreview.ReviewManagerFactory
import app.di5.Supplier
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import logging.AppLog
import prefs.PreferenceHelper
import java.util.concurrent.TimeUnit

class MyListViewModelFactory(
    context: Context,
    private val featureFlagReader: Supplier<FeatureFlagReader>
) : MyListViewModel {

    private val reviewManager: ReviewManager = ReviewManagerFactory.create(context)

    override fun requestReview2(activity: Activity) {
        val task: Task<ReviewInfo> = reviewManager.requestReviewFlow()
        AppLog.i("InAppReviewInteractorImpl within requestReview()")
        // The review info has to come from requestReviewFlow before launchReviewFlow can be called
        // with it. Failures are only logged, using the ReviewException error code when the
        // exception is one, otherwise the exception itself.
        task.addOnCompleteListener { task: Task<ReviewInfo> ->
            if (task.isSuccessful) {
                AppLog.i("InAppReviewInteractorImpl task successful")
                val reviewInfo = task.result
                val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener {
                    AppLog.i("InAppReviewInteractorImpl within onComplete() listener")
                }
            } else {
                AppLog.e("InAppReviewInteractorImpl requestReview() failure %s", (task.exception as? ReviewException)?.errorCode ?: task.exception)
            }
        }
    }

    override fun isReviewDue(context: Context): Boolean {
        if (!featureFlagReader.get().isFeatureEnabled(FeatureFlagKey.ENABLE_IN_APP_REVIEW)) {
            return false
        }
        val sharedPrefs = PreferenceHelper.sharedPreferences(context)
        val packageManager: PackageManager = context.packageManager
        val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
        val firstInstallTime = packageInfo.firstInstallTime
        val currentTime = System.currentTimeMillis()
        val lastReviewTime: Long
        val durationSinceLastReview: Long
        // Until a review time has been stored, the interval is measured from the app's first
        // install time, so a fresh install first becomes due 30 days after installation.
        if (sharedPrefs.contains(PREFS_LAST_REVIEW_TIME)) {
            lastReviewTime = sharedPrefs.getLong(PREFS_LAST_REVIEW_TIME, 0)
            durationSinceLastReview = currentTime - lastReviewTime
        } else {
            durationSinceLastReview = currentTime - firstInstallTime
        }
        // toDays truncates, so 29 days and 23 hours still count as 29 and return false. A clock
        // set backwards gives a negative count and also returns false.
        val days = TimeUnit.MILLISECONDS.toDays(durationSinceLastReview)
        return if (days >= 30) {
            // 30 days has elapsed. Reset the timer and return true
            sharedPrefs.edit().putLong(PREFS_LAST_REVIEW_TIME, currentTime).apply()
            true
        } else {
            false
        }
    }

    companion object {
        private const val PREFS_LAST_REVIEW_TIME = "PREFS_LAST_REVIEW_TIME"
    }
}
