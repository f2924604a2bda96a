/*
 * Single-method callback, invoked to signal that an image is ready.
 */
package com.privoza.delta.onboarding.redesign.favorites

interface ImageReadyListener {

    fun onImageReady()
}
