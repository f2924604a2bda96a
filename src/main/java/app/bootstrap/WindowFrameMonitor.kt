/*
 * Connects a window's frames to a listener through FrameTracker, and provides a default listener
 * that logs only the frames flagged as jank. Callers take the window from an activity, get the
 * listener from frameData, then pass both to attach.
 */
package app.bootstrap

import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import logging.Logger2
import v3.FrameData
import v3.FrameTracker

public object WindowFrameMonitor {
    public fun windowOf(activity: AppCompatActivity): Window {
        return activity.window
    }

    /**
     * Each read returns the same singleton reporter.
     */
    public val frameData: FrameTracker.FrameListener
        get() = JankReporter

    public fun attach(window: Window, frameListener: FrameTracker.FrameListener): FrameTracker {
        return FrameTracker.track(window, frameListener)
    }

    private object JankReporter : FrameTracker.FrameListener {
        override fun onFrame(frameData: FrameData) {
            if (frameData.isJank()) {
                Logger2.appLogger.trace("Nation Jank $frameData")
            }
        }
    }
}
