/*
 * Holds a file-private key naming the video loading strategy entry.
 */
package com.privoza.delta.watch.ui.app.loading

private const val KEY_VIDEO_LOADING_STRATEGY = "key_VideoLoadingStrategy"
