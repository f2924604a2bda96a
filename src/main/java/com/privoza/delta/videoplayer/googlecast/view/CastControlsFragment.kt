/*
 * Holds only a private log tag for this file.
 */
package com.privoza.delta.videoplayer.googlecast.view

private const val LOG_TAG = "CastCtrlFrag"
