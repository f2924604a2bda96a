/*
 * Private constants for an argument key, dialog fragment tags and request codes; the tag strings
 * match those the dialog classes use literally.
 */
@file:JvmName("WatchActivityKt")

package com.privoza.delta.watch.ui.app.watch

private const val ARG_SHOULD_SHOW_AUDIO_ONLY_TOOLTIP = "ARG_SHOULD_SHOW_AUDIO_ONLY_TOOLTIP"
private const val FRAG_TAG_BLACKOUT_ERROR_DIALOG = "BlackoutErrorDialog"
private const val FRAG_TAG_ERROR_DIALOG = "error dialog"

private const val REQUEST_CODE_INTERRUPTED_DOWNLOAD_ALERT = 1001
private const val REQUEST_CODE_ACTIVATION_PROMPT = 1005
