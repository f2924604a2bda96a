/*
 * Fixed set of purchase results, each pairing the preview-pass-expiration page source with its own
 * result code.
 */
package app.epg.reminder

import app.metrics.PageSource

sealed class PurchaseResult(private val productType: PageSource, private val resultCode: Int) {
    object TorleRioExpired : PurchaseResult(PageSource.PREVIEW_PASS_EXPIRATION, 10643)
    object TorleRioLimit : PurchaseResult(PageSource.PREVIEW_PASS_EXPIRATION, 396)
}
