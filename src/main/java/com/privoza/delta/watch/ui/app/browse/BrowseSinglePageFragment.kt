package com.privoza.delta.watch.ui.app.browse

/**
 * Bundle argument keys.
 */
private const val ARG_HEADER_TITLE = "ARG_HEADER_TITLE"

private const val ARG_COLLECTION_TYPE = "ARG_COLLECTION_TYPE"

// Duration of the header animation, in milliseconds.
private const val HEADER_ANIMATION_DURATION = 100L
