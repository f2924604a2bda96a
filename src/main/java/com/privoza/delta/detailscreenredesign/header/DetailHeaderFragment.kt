package com.privoza.delta.detailscreenredesign.header

/**
 * Logo sizing width in dp; the factor is applied elsewhere in the header code.
 */
private const val HEADER_LOGO_DP_FOR_WIDTH = 300

private const val SHARE_BROADCAST = "FOX_SHARE_CONTENT_BROADCAST"
