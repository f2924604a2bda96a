package com.privoza.delta.watch.ui.app.offline

/**
 * Placeholder in the limit message, replaced by the actual queue limit.
 */
private const val QUEUE_LIMIT_MSG_TEMPLATE = "{number}"
private const val DEFAULT_QUEUE_LIMIT = 5
