package app.session

import android.content.Context
import app.download.SingletonHolder
import com.briridor.common.utility.Network2

interface SessionController {
    /**
     * Returns the current elapsed playback time
     */
    val elapsedMillis: Long
    /**
     * Sets the playback window of the session
     */
    fun setWindow(from: Long, to: Long, windowStart: Long, windowEnd: Long)
    /**
     * Starts the session
     */
    fun start()
    /**
     * Stops the session
     */
    fun stop()
    /**
     * Returns the stream's duration
     */
    val duration: Long
    /**
     * Notifies the session of current muted state
     *
     * @param muted Muted state
     */
    fun setMuted(muted: Boolean)
    /**
     * Returns true if session is enabled
     */
    val isEnabled: Boolean
    /** Returns a copy of the session  */
    fun copy(): SessionController?
    /** Creates a snapshot of the current session state  */
    fun snapshot(): SessionController?
    /** Notifies session of app pause  */
    fun onPause()
    /** Notifies session of app resume  */
    fun onResume()

    /**
     * The shared instance is built by Network2 from a Context through SingletonHolder, so every caller
     * gets the same session.
     */
    companion object : SingletonHolder<SessionController, Context>(::Network2)
}
