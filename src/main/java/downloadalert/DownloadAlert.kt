/*
 * Holds the text and call-to-action data for one download alert. Every field is optional: texts
 * default to null and each action defaults to UNKNOWN.
 */
package downloadalert

import com.privoza.delta.offlinevideo.ui.alert.CtaAction

data class DownloadAlert(
    val assetId: String? = null,
    val title: String? = null,
    val message: String? = null,
    val ctaPrimaryLabel: String? = null,
    val ctaSecondaryLabel: String? = null,
    val ctaTertiaryLabel: String? = null,
    val ctaPrimaryAction: CtaAction = CtaAction.UNKNOWN,
    val ctaSecondaryAction: CtaAction = CtaAction.UNKNOWN,
    val ctaTertiaryAction: CtaAction = CtaAction.UNKNOWN
)
