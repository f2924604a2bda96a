/*
 * Chooses how in-app purchase tracking starts: if the billing library version in the app manifest
 * metadata has a major version of at least 2 and the IapLoggingLib2 flag is on, automatic IAP
 * logging starts; otherwise Analytics.startTracking runs. Each method first asks CrashReporter
 * whether this object is crashing and hands any throwable to it.
 */
package app.billing7

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import app.crash.CrashReporter
import app.features.FeatureManager
import app.sdk.Analytics2
import java.util.concurrent.atomic.AtomicBoolean

object BillingInitializer {
    /**
     * Only start sets this, and runBillingCheck does nothing while it is false, so callers must go
     * through start first.
     */
    private val initialized = AtomicBoolean(false)

    @JvmStatic
    fun start() {
        if (CrashReporter.isObjectCrashing(BillingInitializer::class.java)) {
            return
        }
        try {
            initialized.set(true)
            runBillingCheck()
        } catch (e: Throwable) {
            CrashReporter.handleThrowable(e, BillingInitializer::class.java)
        }
    }

    @JvmStatic
    fun runBillingCheck() {
        if (CrashReporter.isObjectCrashing(BillingInitializer::class.java)) {
            return
        }
        try {
            if (initialized.get()) {
                // The feature flag is read only for billing major version 2 or higher; if either
                // test fails, control falls through to Analytics.startTracking.
                if (isBillingV2()) {
                    if (FeatureManager.isEnabled(FeatureManager.Feature.IapLoggingLib2)) {
                        IapAutoLogger.startIapLogging(Analytics2.getApplicationContext())
                        return
                    }
                }
                Analytics.startTracking()
            }
        } catch (e: Throwable) {
            CrashReporter.handleThrowable(e, BillingInitializer::class.java)
        }
    }

    private fun isBillingV2(): Boolean {
        if (CrashReporter.isObjectCrashing(this)) {
            return false
        }
        try {
            val context = Analytics2.getApplicationContext()
            // GET_META_DATA is needed for metaData to be filled; a null bundle makes the next call
            // throw, and the Exception branch turns that into false.
            val app: ApplicationInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val metaData = app.metaData
            val version = metaData.getString("com.google.android.play.billingclient.version")
            version?.let {
                // For example "4.0.0" gives "4", so 4 >= 2 returns true; "1.0.1" gives "1" and
                // returns false.
                val majorVersion = it.split(".", limit = 3)[0]
                return majorVersion.toInt() >= 2
            } ?: return false
        } catch (e: Exception) {
            // Any failure reading the version counts as a billing library below 2
        } catch (t: Throwable) {
            CrashReporter.handleThrowable(t, this)
        }
        return false
    }
}
