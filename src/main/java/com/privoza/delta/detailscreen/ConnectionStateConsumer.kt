/*
 * Turns each boolean it receives into an error shown over the detail activity, and both branches
 * end by finishing that activity once the user responds.
 */
package com.privoza.delta.detailscreen

import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment
import com.privoza.delta.dcgdelta.R
import com.google.android.material.snackbar.Snackbar

import io.reactivex.functions.Consumer

internal class ConnectionStateConsumer (private val activity: PersonalityDetailActivity) : Consumer<Boolean> {

    override fun accept(it: Boolean) {
        // True shows an indefinite snackbar anchored on the top toolbar with a generic
        // page-loading error; only tapping its OK action finishes the activity.
        if(it) {
            Snackbar.make(activity.detailToolbarTop, CommonStringsProvider.getString("msg_error_generic", activity.getString(R.string.error_loading_page_message)), Snackbar.LENGTH_INDEFINITE)
                .setAction(activity.getString(R.string.ok)) { activity.finish() }
                .show()
        } else {
            // False builds a no-internet dialog; each text is requested from CommonStringsProvider
            // by key, with a local string resource passed alongside, and the app name is formatted
            // into the message.
            val dialogFragment = ErrorDialogFragment.newInstance(
                CommonStringsProvider.getString("connectionError_clientTitle", activity.getString(R.string.error_no_internet_title)),
                CommonStringsProvider.getString("connectionError_clientMessage",
                    activity.getString(R.string.error_no_internet_message,
                        activity.getString(R.string.app_name))),
                activity.getString(android.R.string.yes), false)
            dialogFragment.show(activity.supportFragmentManager, "No Internet Connection")
            // The dismiss listener is attached after show, and dismissing the dialog finishes the
            // activity.
            dialogFragment.setOnDismissListener { activity.finish() }
        }
    }
}
