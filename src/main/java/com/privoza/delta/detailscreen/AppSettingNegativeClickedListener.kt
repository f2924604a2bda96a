/*
 * Handles the negative button of the app-settings dialog by writing a single debug log line under
 * a fixed tag.
 */
package com.privoza.delta.detailscreen

import com.privoza.delta.commonuilib.dialog.AppSettingDialog

import timber.log.Timber

class AppSettingNegativeClickedListener : AppSettingDialog.OnNegativeClickedListener {
    override fun onNegativeButtonClicked() {
        Timber.tag("AppSettingDialog")
            .d("Dismiss AppSetting Screen!")
    }
}
