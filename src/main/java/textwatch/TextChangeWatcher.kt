/*
 * Debounces text edits on a TextView and reports them to a TextChangeTracker on the main thread.
 * Each afterTextChanged call cancels any pending report and posts a new one one second later,
 * carrying the edit's timestamp, so only the last edit in a burst is reported. Both paths skip
 * work while HeapErrorHandler is shutting down. Any error except ThreadDeath is turned into a
 * shutdown.
 */
package textwatch

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import app.interaction.TextChangeTracker
import heap.HeapErrorHandler
import app.tracking.EventType2
import app.tracking.TrackingSuppressor

internal class TextChangeWatcher constructor(
    textView: TextView,
    textChangeCaptureHandler: TextChangeTracker
) : TextWatcher {

    private val uiHandler = Handler(
        Looper.getMainLooper(),
        MessageCallback(textView, textChangeCaptureHandler)
    )

    override fun afterTextChanged(p0: Editable?) {
        // failures are reported, only ThreadDeath is let through
        try {
            if (!HeapErrorHandler.isShuttingDown) {
                if (TrackingSuppressor.isSuppressed(EventType2.TEXT_CHANGE).not()) {
                    // use uiHandler to delay the capture
                    val timeStamp = System.currentTimeMillis()
                    // Removing pending messages first is what makes this a debounce: an edit every
                    // 500 ms keeps pushing the report back until a full second passes with no
                    // edit.
                    uiHandler.removeMessages(WATCHER_WHAT)
                    val message = uiHandler.obtainMessage(WATCHER_WHAT, timeStamp)
                    uiHandler.sendMessageDelayed(message, 1000)
                }
            }
        } catch (death: ThreadDeath) {
            throw death
        } catch (e: Throwable) {
            HeapErrorHandler.shutDown(e)
        }
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    private class MessageCallback constructor(
        private val textView: TextView,
        private val changeHandler: TextChangeTracker
    ) : Handler.Callback {

        override fun handleMessage(msg: Message): Boolean {
            try {
                if (!HeapErrorHandler.isShuttingDown) {
                    (msg.obj as? Long)?.let { timeStamp ->
                        changeHandler.reportTextChange(textView, timeStamp)
                    }
                }
            } catch (death: ThreadDeath) {
                throw death
            } catch (e: Throwable) {
                HeapErrorHandler.shutDown(e)
            }
            // Returns true so the Handler treats every message as consumed, including ones skipped
            // because their obj is not a Long.
            return true
        }
    }

    companion object {
        private const val WATCHER_WHAT = 0
    }
}
