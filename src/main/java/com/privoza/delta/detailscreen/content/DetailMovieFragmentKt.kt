/*
 * Bundle keys shared by newInstance, which writes the arguments, and extractArgs, which reads them
 * back.
 */
package com.privoza.delta.detailscreen.content

internal const val ARG_PANEL_ID = "ARG_PANEL_ID"
internal const val ARG_DETAIL_ITEM_REF_ID = "DETAIL_ITEM_REF_ID"
internal const val ARG_PANEL_REF_ID = "ARG_PANEL_REF_ID"
internal const val ARG_COLLECTION_TITLE_ANALYTICS = "ARG_COLLECTION_TITLE"
