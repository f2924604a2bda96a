/*
 * Builds DownloadAlert values from either a download stop reason or a download exception, and
 * resolves all text through the given StringProvider. createAlert maps three blocking reasons to
 * fixed alerts and every other reason to a retry alert. createErrorAlert picks each text from the
 * exception's fields in a fixed priority order. It falls back to generic strings when the
 * exception or those fields are null.
 */
package downloadalert

import app.download.errors.VideoDownloadException
import app.download.model.DownloadError2
import app.download.model.StringIds
import com.privoza.delta.common.StringProvider
import com.privoza.delta.offlinevideo.ui.alert.CtaAction

class DownloadAlertFactory {

    fun createAlert(stringProvider: StringProvider, stopReason: DownloadError2, assetId: String?): DownloadAlert {
        return when (stopReason) {
            // The cellular and battery alerts carry only a primary label, so their actions stay
            // UNKNOWN and no asset id is set.
            DownloadError2.BLOCKED_CELL -> {
                DownloadAlert(
                    title = stringProvider.getString(StringIds.download_alert_wifiUnavailableHeader),
                    message = stringProvider.getString(StringIds.download_alert_wifiUnavailableBody),
                    ctaPrimaryLabel = stringProvider.getString(StringIds.download_alert_wifiUnavailableCTA)
                )
            }

            DownloadError2.BLOCKED_BATTERY -> {
                DownloadAlert(
                    title = stringProvider.getString(StringIds.download_alert_lowBatteryHeader),
                    message = stringProvider.getString(StringIds.download_alert_lowBatteryBody),
                    ctaPrimaryLabel = stringProvider.getString(StringIds.download_alert_lowBatteryCTA)
                )
            }

            // A full-storage alert has two buttons; only the primary one gets an action, which
            // opens download management, and the secondary action stays UNKNOWN.
            DownloadError2.BLOCKED_STORAGE -> {
                DownloadAlert(
                    title = stringProvider.getString(StringIds.download_alert_storageFullHeader),
                    message = stringProvider.getString(StringIds.download_alert_storageFullBody_android),
                    ctaPrimaryLabel = stringProvider.getString(StringIds.download_alert_storageFullCTA),
                    ctaSecondaryLabel = stringProvider.getString(StringIds.download_alert_storageFullCancel),
                    ctaPrimaryAction = CtaAction.MANAGE_DOWNLOADS
                )
            }

            else -> {
                // Only this branch keeps assetId, which may be null, and this is the only alert
                // whose primary action is RETRY.
                DownloadAlert(
                    assetId = assetId,
                    title = stringProvider.getString(StringIds.download_alert_downloadFailedHeader),
                    message = stringProvider.getString(StringIds.download_alert_downloadFailedBody),
                    ctaPrimaryLabel = stringProvider.getString(StringIds.download_alert_downloadFailedCTA_retry),
                    ctaSecondaryLabel = stringProvider.getString(StringIds.download_alert_downloadFailedCTA_cancel),
                    ctaPrimaryAction = CtaAction.RETRY
                )
            }
        }
    }

    fun createErrorAlert(stringProvider: StringProvider, exception: VideoDownloadException?): DownloadAlert {
        // The title is chosen in this order: subCode formatted with detailCode (or the generic
        // title id) as its argument, then the detailCode string, then the generic error title. For
        // example, if subCode is null and detailCode is set, the title is getString(detailCode).
        return DownloadAlert(
            title = exception?.subCode?.let {
                stringProvider.getFormattedString(it, exception.detailCode ?: StringIds.download_error_title)
            } ?: exception?.detailCode?.let {
                stringProvider.getString(it)
            } ?: stringProvider.getString(StringIds.download_error_title),
            message = exception?.description ?: exception?.extraCode?.let {
                // extraCode is formatted with messageResId as its argument.
                stringProvider.getFormattedString(it, exception.messageResId)
            } ?: exception?.messageResId?.let {
                stringProvider.getString(it)
            } ?: stringProvider.getString(StringIds.download_error_generic),
            ctaPrimaryLabel = exception?.serverCode?.let {
                // When serverCode is present, it is formatted with android.R.string.ok as its
                // argument; otherwise the label is the plain platform "OK" string.
                stringProvider.getFormattedString(it, android.R.string.ok)
            } ?: stringProvider.getString(android.R.string.ok)
        )
    }
}
