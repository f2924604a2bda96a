/*
 * Shows a settings dialog for a show and reports which show's settings screen returned. The first
 * show call builds the dialog through AppSettingDialog; later calls rewrite that same dialog until
 * dismiss drops it. When the dialog asks to start an activity for a result, the resulting stream
 * is pushed into a relay, and result flattens those streams into show ids.
 */
package app.detail.preview

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.privoza.delta.commonuilib.dialog.AppSettingDialog
import io.reactivex.Observable
import q21.b_2
import com.jakewharton.rxrelay2.PublishRelay
import rx_activity_result2.d_2

class SettingsDialogController(
    private val fragment: Fragment
) {
    private var showId: String? = null
    /**
     * Carries one stream per activity request; a PublishRelay keeps nothing, so requests made
     * before result is subscribed are lost.
     */
    private val resultRelay = PublishRelay.create<Observable<String>>()
    private var alertDialog: AlertDialog? = null

    /**
     * Clearing the reference makes the next show build a fresh dialog instead of reconfiguring the
     * dismissed one.
     */
    fun dismiss() {
        alertDialog?.let {
            it.dismiss()
            alertDialog = null
        }
    }

    /**
     * flatMap merges every request's stream, so results from several requests all reach
     * subscribers.
     */
    val result: Observable<String>
        get() = resultRelay.flatMap(IdentityMapper::identity)

    fun show(viewModel: NotificationSettingsDialog) {
        showId = viewModel.showId
        // An already created dialog is reconfigured instead of being shown again
        alertDialog = alertDialog?.let { configureDialog(it, viewModel) } ?: createDialog(viewModel)
    }

    private fun createDialog(viewModel: NotificationSettingsDialog): AlertDialog =
        AppSettingDialog.showAppSettingDialog(
            fragment.requireContext(),
            viewModel.title,
            viewModel.description,
            viewModel.positiveAction,
            viewModel.negativeAction,
            DialogInterface.OnDismissListener { viewModel.onDismiss() },
            SettingsPositiveListener(viewModel),
            SettingsNegativeListener(viewModel),
            object : AppSettingDialog.RequestStartActivityForResult {
                override fun onRequestStartActivityForResult(intent: Intent, requestCode: Int) {
                    // The show id is captured from this view model, so a later show call does not
                    // change which id this request reports.
                    val mapper = ShowIdMapper(viewModel)
                    resultRelay.accept(d_2.a(fragment).e(intent).map(mapper::map))
                }
            },
            null
        )

    /**
     * Replaces title, message, dismiss listener and both buttons with the new view model's values;
     * it does not show the dialog again.
     */
    private fun configureDialog(
        dialog: AlertDialog,
        viewModel: NotificationSettingsDialog
    ): AlertDialog =
        dialog.apply {
            setTitle(viewModel.title)
            setMessage(viewModel.description)
            setOnDismissListener { viewModel.onDismiss() }
            setButton(
                DialogInterface.BUTTON_POSITIVE,
                viewModel.positiveAction
            ) { _, _ -> viewModel.onPositiveClick() }
            setButton(
                DialogInterface.BUTTON_NEGATIVE,
                viewModel.negativeAction
            ) { _, _ -> viewModel.onNegativeClick() }
        }

    private class ShowIdMapper(private val viewModel: NotificationSettingsDialog) {
        /**
         * The result item is ignored; only its arrival matters.
         */
        fun map(it: b_2): String = viewModel.showId
    }

    private class SettingsNegativeListener(private val viewModel: NotificationSettingsDialog) :
        AppSettingDialog.OnNegativeClickedListener {
        override fun onNegativeButtonClicked() {
            viewModel.onNegativeClick()
        }
    }

    private class SettingsPositiveListener(private val viewModel: NotificationSettingsDialog) :
        AppSettingDialog.OnPositiveClickedListener {
        override fun onPositiveButtonClicked() {
            viewModel.onPositiveClick()
        }
    }

    private object IdentityMapper {
        fun identity(observable: Observable<String>): Observable<String> = observable
    }
}
