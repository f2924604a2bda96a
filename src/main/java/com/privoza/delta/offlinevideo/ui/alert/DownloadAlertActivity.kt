/*
 * Shows a download alert as a dialog inside a transparent-feeling activity and returns the user's
 * choice to whoever launched it. getIntent packs the alert's texts, three button labels and three
 * CtaAction ordinals into extras. onCreate logs the alert as a handled error, shows the dialog on
 * first creation and reads the three actions back. Each dialog button finishes the activity with
 * its action's result, while a cancel finishes with no result set.
 */
package com.privoza.delta.offlinevideo.ui.alert

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.commonuilib.fragment.SimpleDialogFragment
import com.privoza.delta.offlinevideo.ui.alert.CtaAction.UNKNOWN

class DownloadAlertActivity : AppCompatActivity(),
    SimpleDialogFragment.OnCancelListener,
    SimpleDialogFragment.OnPositiveButtonClickListener,
    SimpleDialogFragment.OnNegativeButtonClickListener,
    SimpleDialogFragment.OnNeutralButtonClickListener {

    /**
     * Which action each dialog button triggers; stays UNKNOWN until onCreate reads the extras.
     */
    private var primaryAction: CtaAction = UNKNOWN
    private var secondaryAction: CtaAction = UNKNOWN
    private var tertiaryAction: CtaAction = UNKNOWN

    companion object {
        /**
         * Enums travel as ordinals, so both sides rely on the same CtaAction ordering.
         * FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing instance of this screen.
         */
        fun getIntent(context: Context, downloadAlert: DownloadAlert, siteLocation: String): Intent {
            return Intent(context, DownloadAlertActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("ARG_ASSET_ID", downloadAlert.assetId)
                .putExtra("ARG_TITLE", downloadAlert.title)
                .putExtra("ARG_MESSAGE", downloadAlert.message)
                .putExtra("ARG_CTA_PRIMARY_LABEL", downloadAlert.ctaPrimaryLabel)
                .putExtra("ARG_CTA_SECONDARY_LABEL", downloadAlert.ctaSecondaryLabel)
                .putExtra("ARG_CTA_TERTIARY_LABEL", downloadAlert.ctaTertiaryLabel)
                .putExtra("ARG_CTA_PRIMARY_ACTION", downloadAlert.ctaPrimaryAction.ordinal)
                .putExtra("ARG_CTA_SECONDARY_ACTION", downloadAlert.ctaSecondaryAction.ordinal)
                .putExtra("ARG_CTA_TERTIARY_ACTION", downloadAlert.ctaTertiaryAction.ordinal)
                .putExtra("ARG_SITE_LOCATION", siteLocation)
        }
    }

    override fun finish() {
        super.finish()
        // Passing 0, 0 turns off the exit animation, so the screen vanishes together with its
        // dialog.
        overridePendingTransition(0, 0)
    }

    /***** Activity super-class overrides. *****/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val errorMetricsEvent = this@DownloadAlertActivity.getAppComponent().errorMetricsEvent
        val siteLocation = intent.getStringExtra("ARG_SITE_LOCATION") ?: ""
        val message = intent.getStringExtra("ARG_MESSAGE") ?: ""
        // After a configuration change the fragment manager restores the dialog itself, so this
        // guard avoids a second dialog and a duplicate metric.
        if (savedInstanceState == null) {
            // A new Exception is created only to carry a stack trace into the record. Missing
            // extras become empty strings here.
            errorMetricsEvent.recordHandledException(ErrorMetricsData(Exception(), siteLocation, message))

            SimpleDialogFragment.newInstance(
                intent.getStringExtra("ARG_TITLE"),
                intent.getStringExtra("ARG_MESSAGE"),
                intent.getStringExtra("ARG_CTA_PRIMARY_LABEL"),
                intent.getStringExtra("ARG_CTA_SECONDARY_LABEL"),
                intent.getStringExtra("ARG_CTA_TERTIARY_LABEL")
            ).show(
                supportFragmentManager,
                "FRAG_TAG_DOWNLOAD_ALERT"
            )
        }

        // Runs on every creation, including recreation, because these fields are not saved in the
        // bundle. A missing extra falls back to UNKNOWN's ordinal.
        primaryAction = CtaAction.fromOrdinal(
            intent.getIntExtra(
                "ARG_CTA_PRIMARY_ACTION",
                UNKNOWN.ordinal
            )
        )
        secondaryAction = CtaAction.fromOrdinal(
            intent.getIntExtra(
                "ARG_CTA_SECONDARY_ACTION",
                UNKNOWN.ordinal
            )
        )
        tertiaryAction = CtaAction.fromOrdinal(
            intent.getIntExtra(
                "ARG_CTA_TERTIARY_ACTION",
                UNKNOWN.ordinal
            )
        )
    }

    /**
     * If the action is UNKNOWN, the result is RESULT_CANCELED with no ARG_CTA_ACTION. Any other
     * action gives RESULT_OK plus that action's ordinal.
     */
    private fun finishWithAction(ctaAction: CtaAction) {
        var result = Activity.RESULT_CANCELED
        val data = Intent()
        if (ctaAction != UNKNOWN) {
            result = Activity.RESULT_OK
            data.putExtra("ARG_CTA_ACTION", ctaAction.ordinal)
        }
        finishWithResult(result, data)
    }

    private fun finishWithResult(resultCode: Int, data: Intent) {
        // Simply pipe through initial intent to the resulting intent.
        intent?.let { data.putExtras(it) }

        setResult(resultCode, data)
        finish()
    }

    /***** SimpleDialogFragment listeners. *****/
    override fun onSimpleDialogPositiveButtonClicked(tag: String?) {
        // Positive maps to primary, negative to secondary and neutral to tertiary.
        finishWithAction(primaryAction)
    }

    override fun onSimpleDialogNegativeButtonClicked(tag: String?) {
        finishWithAction(secondaryAction)
    }

    override fun onSimpleDialogNeutralButtonClicked(tag: String?) {
        finishWithAction(tertiaryAction)
    }

    override fun onSimpleDialogCancel(tag: String?) {
        // setResult is never called, so the caller gets the default RESULT_CANCELED with no data
        // or extras.
        finish()
    }
}
