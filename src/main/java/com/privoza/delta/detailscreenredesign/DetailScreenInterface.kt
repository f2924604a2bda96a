/*
 * Callbacks that the detail screen host offers: action bar notices, the voting web view and
 * personalized showcase playback.
 */
package com.privoza.delta.detailscreenredesign

import com.privoza.delta.configuration.models.WebViewCta

interface DetailScreenInterface {

    fun showActionBarNotice(text: String?, toastDurationInMilliseconds: Int)

    fun openVotingWebView(webViewCta: WebViewCta)

    fun onPersonalizedShowCaseVideoSelected()
}
