/*
 * Shows one app-settings dialog for a fragment, reusing the cached dialog and rewriting its text
 * and buttons from each new model. When the dialog asks to open a settings screen, that launch is
 * wrapped as an observable of the pending show id and pushed through a relay. Callers subscribe to
 * notificationsEnabled to get ids as results come back. hideDialog clears the cache, so the next
 * show builds a new dialog.
 */
package com.privoza.delta.home.previews

import android.content.Intent

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.privoza.delta.commonuilib.dialog.AppSettingDialog
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import rx_activity_result2.RxActivityResult

class NotificationSettingsDelegate(private val fragment: Fragment) {

    private var alert: AlertDialog? = null
    private val resultRelay: PublishRelay<Observable<String>> = PublishRelay.create()
    /**
     * Latest show id given to showDialog. The settings-launch callback reads it because that
     * callback keeps the model it was created with.
     */
    private var pendingAddReminder: String? = null

    fun showDialog(viewModel: NotificationSettingsDialog) {
        pendingAddReminder = viewModel.showId
        // If createAlert returns null, alert stays null and the next call tries to create the
        // dialog again.
        alert?.let { createdAlert ->
            updateAlert(createdAlert, viewModel)
        } ?: createAlert(viewModel).let {
            alert = it
        }
    }

    /**
     * Reuse replaces only the title, the message, and the dismiss and button listeners. The
     * settings-launch callback from createAlert is not replaced.
     */
    private fun updateAlert(alert: AlertDialog, viewModel: NotificationSettingsDialog): AlertDialog {
        alert.apply {
            setTitle(viewModel.title)
            setMessage(viewModel.description)
            setOnDismissListener { viewModel.onDismiss() }
            setButton(AlertDialog.BUTTON_POSITIVE, viewModel.positiveAction) { _, _ ->
                viewModel.onPositiveClick()
            }
            setButton(AlertDialog.BUTTON_NEGATIVE, viewModel.negativeAction) { _, _ ->
                viewModel.onNegativeClick()
            }
        }
        return alert
    }

    private fun createAlert(viewModel: NotificationSettingsDialog): AlertDialog? {
        return AppSettingDialog.showAppSettingDialog(
            context = fragment.requireContext(),
            title = viewModel.title,
            message = viewModel.description,
            positiveButtonLabel = viewModel.positiveAction,
            negativeButtonLabel = viewModel.negativeAction,
            onDismissListener = { viewModel.onDismiss() },
            positiveClickedListener = object : AppSettingDialog.OnPositiveClickedListener {
                override fun onPositiveButtonClicked() {
                    viewModel.onPositiveClick()
                }
            },
            negativeClickedListener = object : AppSettingDialog.OnNegativeClickedListener {
                override fun onNegativeButtonClicked() {
                    viewModel.onNegativeClick()
                }
            },
            requestStartActivity = object : AppSettingDialog.RequestStartActivityForResult {
                // Each settings launch becomes its own observable mapped to the latest shown
                // id. It is published through the relay so callers get it without holding the
                // dialog.
                override fun onRequestStartActivityForResult(intent: Intent, requestCode: Int) {
                    // Example: the dialog is created for "a" and later reshown for "b". Here
                    // viewModel is still "a", but pendingAddReminder is "b", so the result maps to
                    // "b".
                    val showId = pendingAddReminder ?: viewModel.showId
                    val startIntent = RxActivityResult.on(fragment)
                        .startIntent(intent)
                        .map { showId }
                    // Being a PublishRelay, it drops launches made while nothing subscribes to
                    // notificationsEnabled.
                    resultRelay.accept(startIntent)
                }
            },
            analyticsTrackSource = null
        )
    }

    /**
     * Does nothing when no dialog is cached.
     */
    fun hideDialog() {
        alert?.let {
            it.dismiss()
            alert = null
        }
    }

    /**
     * flatMap merges every launch, so each one emits its show id once its activity result arrives.
     */
    fun notificationsEnabled(): Observable<String> {
        return resultRelay
            .flatMap { it }
    }
}
