/*
 * Holds file-private argument keys for collection type, expanded state and expandable-view
 * support.
 */
package com.privoza.delta.watch.ui.app.videoinfo

private const val ARG_COLLECTION_TYPE = "ARG_COLLECTION_TYPE"
private const val ARG_EXPANDED = "ARG_EXPANDED"
private const val ARG_SUPPORTS_EXPANDABLE_VIEW = "ARG_SUPPORTS_EXPANDABLE_VIEW"
