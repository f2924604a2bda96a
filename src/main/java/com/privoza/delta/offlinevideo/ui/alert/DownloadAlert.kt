/*
 * Immutable description of an alert with up to three buttons; every field is optional, and each
 * button's action defaults to UNKNOWN when not given.
 */
package com.privoza.delta.offlinevideo.ui.alert

import com.privoza.delta.offlinevideo.ui.alert.DownloadAlertAction.UNKNOWN

data class DownloadAlert(
    val assetId: String? = null,
    val title: String? = null,
    val message: String? = null,
    val ctaPrimaryLabel: String? = null,
    val ctaSecondaryLabel: String? = null,
    val ctaTertiaryLabel: String? = null,
    val ctaPrimaryAction: DownloadAlertAction = UNKNOWN,
    val ctaSecondaryAction: DownloadAlertAction = UNKNOWN,
    val ctaTertiaryAction: DownloadAlertAction = UNKNOWN
)
