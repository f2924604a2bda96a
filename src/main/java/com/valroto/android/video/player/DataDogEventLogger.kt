package com.valroto.android.video.player

/**
 * Marks an event listener that forwards player events to DataDog. Dispatch problems inside such a
 * listener are only written to logcat and are not reported back to DataDog through it.
 */
interface DataDogEventLogger
