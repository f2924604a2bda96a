/*
 * Suppresses tracking for one event kind or one view until a clear posted at the front of the main
 * looper's queue runs, or for everything from enableAll until disableAll. Flags sit in
 * synchronised maps, and each suppress call posts the shared clear runnable.
 */
package app.tracking

import android.os.Handler
import android.os.Looper
import android.view.View
import java.util.Collections

object TrackingSuppressor {
    private val kindFlags: MutableMap<EventType2, Boolean> = Collections.synchronizedMap(LinkedHashMap())
    private val viewFlags: MutableMap<View, Boolean> = Collections.synchronizedMap(LinkedHashMap())
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var allSuppressed = false
    private val clearRunnable = Runnable { runClear() }
    /**
     * The allSuppressed check lets the ALL flag set by enableAll survive every posted clear.
     */
    private fun clearFlags() {
        if (!allSuppressed) {
            kindFlags.clear()
            viewFlags.clear()
        }
    }

    private fun runClear() {
        clearFlags()
    }

    val isAllSuppressed: Boolean get() = isSuppressed(EventType2.ALL)

    fun isViewSuppressed(view: View): Boolean {
        // An ALL entry in kindFlags also suppresses every view.
        return isAllSuppressed || viewFlags[view] == true
    }

    fun isSuppressed(kind: EventType2): Boolean {
        return kindFlags[EventType2.ALL] == true || kindFlags[kind] == true
    }

    fun enableAll() {
        allSuppressed = true
        kindFlags[EventType2.ALL] = true
    }

    fun disableAll() {
        allSuppressed = false
        // Clears at once on the calling thread instead of posting.
        clearFlags()
    }

    /**
     * Unlike enableAll, the next posted clear removes this ALL flag.
     */
    fun suppressAll() {
        suppress(EventType2.ALL)
    }

    fun suppressView(view: View) {
        viewFlags[view] = true
        handler.postAtFrontOfQueue(clearRunnable)
    }

    fun suppress(kind: EventType2) {
        // Calls from any thread write the synchronised map, while clearing happens on
        // the main thread.
        kindFlags[kind] = true
        handler.postAtFrontOfQueue(clearRunnable)
    }
}
