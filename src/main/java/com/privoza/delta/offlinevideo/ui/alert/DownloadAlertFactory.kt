/*
 * Builds DownloadAlert values whose title, message and button labels are looked up through the
 * given StringProvider. One overload turns a possibly null DownloadException into a single-button
 * error alert, preferring values carried by the exception. The other overload picks a fixed alert
 * for each StopReason. Neither overload keeps state, so one instance can serve any caller.
 */
package com.privoza.delta.offlinevideo.ui.alert

import com.privoza.delta.common.StringProvider
import com.privoza.delta.offlinevideo.R
import com.privoza.delta.offlinevideo.StopReason
import com.privoza.delta.offlinevideo.ui.exception.DownloadException

class DownloadAlertFactory {

    /**
     * With a null exception every lookup falls to its default: download_error_title,
     * download_error_generic and the platform OK label. The result never sets assetId or any
     * action, so all actions stay UNKNOWN.
     */
    fun create(stringProvider: StringProvider, downloadException: DownloadException?): DownloadAlert {

        // A const name is looked up together with the exception's title resource id, or the
        // default title. If the name is absent or that lookup gives null, the resource id alone is
        // used.
        val errorTitle = downloadException?.errorTitleConstName?.let { stringProvider.getString(it, downloadException.errorTitleResId ?: R.string.download_error_title) }
            ?: stringProvider.getString(downloadException?.errorTitleResId ?: R.string.download_error_title)

        // Precedence is a ready-made errorMessage, then the const-name lookup with the message
        // resource id, then that resource id, then the generic message.
        val errorMessage = downloadException?.errorMessage
            ?: downloadException?.errorMessageConstName?.let { stringProvider.getString(it, downloadException.errorMessageResId) }
            ?: stringProvider.getString(downloadException?.errorMessageResId ?: R.string.download_error_generic)

        // The button label follows the same pattern, always paired with the platform OK string.
        val primaryCtaLabel = downloadException?.ctaTextConstName?.let { stringProvider.getString(it, android.R.string.ok) }
            ?: stringProvider.getString(android.R.string.ok)

        return DownloadAlert(
            title = errorTitle,
            message = errorMessage,
            ctaPrimaryLabel = primaryCtaLabel
        )
    }

    /**
     * Any StopReason other than the three blocked ones yields the retry alert, which alone carries
     * assetId and sets primary action RETRY. The blocked cases ignore assetId.
     */
    fun create(stringProvider: StringProvider, stopReason: StopReason, assetId: String? = null): DownloadAlert {

        return when (stopReason) {

            StopReason.BLOCKED_CELL -> DownloadAlert(
                title = stringProvider.getString(R.string.download_alert_wifiUnavailableHeader),
                message = stringProvider.getString(R.string.download_alert_wifiUnavailableBody),
                ctaPrimaryLabel = stringProvider.getString(R.string.download_alert_wifiUnavailableCTA)
            )

            StopReason.BLOCKED_BATTERY -> DownloadAlert(
                title = stringProvider.getString(R.string.download_alert_lowBatteryHeader),
                message = stringProvider.getString(R.string.download_alert_lowBatteryBody),
                ctaPrimaryLabel = stringProvider.getString(R.string.download_alert_lowBatteryCTA)
            )

            // Only the storage case gives the primary button MANAGE_DOWNLOADS; its secondary
            // cancel label keeps action UNKNOWN.
            StopReason.BLOCKED_STORAGE -> DownloadAlert(
                title = stringProvider.getString(R.string.download_alert_storageFullHeader),
                message = stringProvider.getString(R.string.download_alert_storageFullBody_android),
                ctaPrimaryLabel = stringProvider.getString(R.string.download_alert_storageFullCTA),
                ctaPrimaryAction = DownloadAlertAction.MANAGE_DOWNLOADS,
                ctaSecondaryLabel = stringProvider.getString(R.string.download_alert_storageFullCancel)
            )

            else -> DownloadAlert(
                assetId = assetId,
                title = stringProvider.getString(R.string.download_alert_downloadFailedHeader),
                message = stringProvider.getString(R.string.download_alert_downloadFailedBody),
                ctaPrimaryLabel = stringProvider.getString(R.string.download_alert_downloadFailedCTA_retry),
                ctaSecondaryLabel = stringProvider.getString(R.string.download_alert_downloadFailedCTA_cancel),
                ctaPrimaryAction = DownloadAlertAction.RETRY
            )
        }
    }
}
