/*
 * Shows an AlertDialog that asks the user to open this app's system settings, and hands the
 * settings intent back to the caller instead of starting it. Each nullable argument switches off
 * its own part: a null title, message or label leaves it out, and a null context returns null with
 * no dialog shown. A positive click runs the instrumentation, then the positive listener, then
 * showAppSettingScreen, in that order. The analytics callback runs once show() has returned.
 */
package com.privoza.delta.commonuilib.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.R
import androidx.appcompat.app.AlertDialog
import app.util6.AppSettingsIntentFactory
import app.ui.instrumentation.ViewInstrumentation

object AppSettingDialog {

    /**
     * Generates Java overloads that drop the trailing theme and isCancelable arguments, which then
     * default to the AppCompat alert theme and true.
     */
    @JvmOverloads
    fun showAppSettingDialog(context: Context?, title: String?, message: String?,
                             positiveButtonLabel: String?, negativeButtonLabel: String?,
                             onDismissListener: DialogInterface.OnDismissListener?,
                             positiveClickedListener: OnPositiveClickedListener?,
                             negativeClickedListener: OnNegativeClickedListener?,
                             requestStartActivity: RequestStartActivityForResult?,
                             analyticsTrackSource: AnalyticsTrackSource?,
                             theme: Int = R.style.Theme_AppCompat_Dialog_Alert,
                             isCancelable: Boolean = true): AlertDialog? {
        return context?.let {
            AlertDialog.Builder(context, theme).apply {
                title?.let { setTitle(it) }
                message?.let { setMessage(it) }
                onDismissListener?.let { setOnDismissListener(it) }
                positiveButtonLabel?.let {
                    setPositiveButton(it  ) { dialog, which ->
                        ViewInstrumentation.onDialogClick(dialog, which)
                        positiveClickedListener?.onPositiveButtonClicked()
                        // Runs after the listener, so the listener's work happens before the
                        // settings intent is handed out.
                        showAppSettingScreen(context, requestStartActivity)
                    }
                }
                negativeButtonLabel?.let {
                    setNegativeButton(it) { dialog, which ->
                        ViewInstrumentation.onDialogClick(dialog, which)
                        negativeClickedListener?.onNegativeButtonClicked()}
                }
                setCancelable(isCancelable)
            }.show().also {
                analyticsTrackSource?.onAnalyticsTrackSource()
            }
        }
    }

    private fun showAppSettingScreen(context: Context?,
                                     requestStartActivity: RequestStartActivityForResult?) {
        context?.let { ctx ->
            val packageManager = ctx.packageManager
            val appSettingIntent = AppSettingsIntentFactory().createIntent(ctx)
            // resolveActivity yields null when no activity can handle the intent; then nothing is
            // requested and the click only closes the dialog.
            appSettingIntent?.resolveActivity(packageManager)?.let {
                requestStartActivity?.onRequestStartActivityForResult(appSettingIntent,
                                                                      ACTIVITY_RESULT_REQUEST_CODE)
            }
        }
    }

    interface RequestStartActivityForResult {
        fun onRequestStartActivityForResult(intent: Intent, requestCode: Int)
    }

    interface AnalyticsTrackSource {
        fun onAnalyticsTrackSource()
    }

    interface OnPositiveClickedListener {
        fun onPositiveButtonClicked()
    }
    interface OnNegativeClickedListener {
        fun onNegativeButtonClicked()
    }

    /**
     * Request code sent with the settings intent through RequestStartActivityForResult, so the
     * result can be matched when it comes back.
     */
    const val ACTIVITY_RESULT_REQUEST_CODE = 11

}
