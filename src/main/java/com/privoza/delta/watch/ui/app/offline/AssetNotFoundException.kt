/*
 * Reported when a retried video is neither queued nor stored.
 */
package com.privoza.delta.watch.ui.app.offline

internal class AssetNotFoundException : IllegalArgumentException()
