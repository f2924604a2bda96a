package com.privoza.delta.videoplayer

import android.app.Application
import android.content.pm.ActivityInfo
import android.hardware.SensorManager
import android.view.OrientationEventListener
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.BackpressureStrategy
import kotlin.math.abs

/**
 * Listens to the system changes in device orientation and notifies when the device is rotated
 * into the other orientation, so that a previously requested orientation can be unlocked
 */
internal class OrientationAngleEventAdapter(
        private val application: Application,
        private val orientationChangeBreakpointDegrees: Int = DEFAULT_ORIENTATION_CHANGE_BREAKPOINT,
        private val orientationChangeTolerance: Int = DEFAULT_ORIENTATION_CHANGE_TOLERANCE,
        initialOrientation: DeviceOrientation = DeviceOrientation.Unknown
) : OrientationEventListener(application, SensorManager.SENSOR_DELAY_UI) {

    /**
     * Relay to translate the orientation changes events from the callback to Observables pipeline
     */
    private val orientationChangeRelay = PublishRelay.create<Int>()

    /**
     * Starts as the constructor value, and reset to Unknown after each emitted unlock, so a later
     * unlock needs a new request that matches the configuration.
     */
    private var lastRequestedOrientation: DeviceOrientation = initialOrientation

    /**
     * Observable that ignores the angle values that do not make much sense next to the recently
     * emitted ones
     */
    private val filteredOrientationChanges = orientationChangeRelay
            .filter { it != ORIENTATION_NONE }
            .distinctUntilChanged { lastRecordedValue, orientationAngle ->
                abs(orientationAngle - lastRecordedValue) > orientationChangeTolerance
            }
            .toFlowable(BackpressureStrategy.LATEST)

    /**
     * Screen orientation mode emitted to the player when the actual device orientation allows
     * the requested orientation to be unlocked
     */
    val orientationUnlockRequests = filteredOrientationChanges
            // apply only if the last orientation aligned with the actual system orientation
            .filter { lastRequestedOrientation == currentOrientation }

            // notify the unlock only if possible
            .filter { shouldUnlock(currentOrientation, it) }

            // Notify the orientation unlock only when the other orientation is reached
            .map {
                // Clearing the request makes the first filter fail until the activity requests an
                // orientation again, so one request yields at most one unlock.
                onOrientationRequested(DeviceOrientation.Unknown)
                ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }

    /**
     * Read on every event, so it follows the configuration after each rotation rather than a value
     * cached at construction.
     */
    private val currentOrientation: DeviceOrientation
        get() = application.resources.configuration.let(DeviceOrientation::from)

    /**
     * Sensor callback that delivers the given angle to the observables pipeline
     */
    override fun onOrientationChanged(orientation: Int) {
        // Called on the sensor thread at SENSOR_DELAY_UI rate; all filtering happens downstream.
        orientationChangeRelay.accept(orientation)
    }

    /**
     * Records the orientation most recently requested by the activity
     */
    fun onOrientationRequested(orientation: DeviceOrientation) {
        lastRequestedOrientation = orientation
    }

    /**
     * Depending on the current device orientation and the orientation angle, check if the device
     * might be rotated into the other state
     */
    private fun shouldUnlock(currentOrientation: DeviceOrientation, orientationAngle: Int) = when (currentOrientation) {
        // Landscape unlocks near either side angle, e.g. with the default breakpoint of 5 an angle
        // of 86..94 or 266..274 qualifies; any other angle keeps the lock.
        DeviceOrientation.Landscape -> abs(orientationAngle - ORIENTATION_LANDSCAPE_FLIPPED) <= orientationChangeBreakpointDegrees || abs(orientationAngle - ORIENTATION_LANDSCAPE) <= orientationChangeBreakpointDegrees

        // Portrait unlocks near upright on either side of zero, e.g. 0..5 or 355..359 with the
        // default breakpoint.
        DeviceOrientation.Portrait -> orientationAngle <= orientationChangeBreakpointDegrees || (ORIENTATION_PORTRAIT_FLIPPED - orientationAngle) <= orientationChangeBreakpointDegrees
        // With no known configuration nothing is unlocked.
        DeviceOrientation.Unknown -> false
    }

    /**
     * Enable this event listener if the orientation can be detected, disable it otherwise
     */
    fun enableIfPossible() {
        // Without a usable sensor the listener stays disabled and the pipeline never emits.
        when {
            canDetectOrientation() -> enable()
            else                   -> disable()
        }
    }
}

/**
 * Angle from the sensors deviated below this value means that either landscape or portrait mode is detected
 */
internal const val DEFAULT_ORIENTATION_CHANGE_BREAKPOINT = 5

/**
 * Maximum sensor angle change between consecutive delivered events; larger jumps are ignored.
 * The sensor listener may deliver irrelevant values in the middle of a rotation - the tolerance
 * is the threshold to filter such results out
 */
internal const val DEFAULT_ORIENTATION_CHANGE_TOLERANCE = 30

/**
 * Sensor angles run clockwise from 0 to 359; these mark the side and upright positions the
 * breakpoint is measured from.
 */
private const val ORIENTATION_LANDSCAPE_FLIPPED = 270
private const val ORIENTATION_LANDSCAPE = 90
private const val ORIENTATION_PORTRAIT_FLIPPED = 360
/**
 * The angle delivered when the device lies flat, dropped before any comparison.
 */
private const val ORIENTATION_NONE = -1
