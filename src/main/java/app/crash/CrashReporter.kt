/*
 * Collects thrown errors once enable() has been called: report remembers the marker, and when
 * CtaBinding allows reporting it hands the throwable to BaseProfileManager and submits a
 * CursorColumns callback, then passes it on to rethrowOnMain. isIgnored lets a posted runnable
 * tell whether it has already reported itself.
 */
package app.crash

import android.os.Handler
import android.os.Looper
import java.util.Collections
import java.util.WeakHashMap
import r50.BaseProfileManager
import r50.CursorColumns
import y40.CtaBinding

object CrashReporter {

    private var enabled = false
    /**
     * Backed by a WeakHashMap, so a stored marker stays in the set only while something else still
     * references it.
     */
    private val ignoredObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun enable() { enabled = true }

    @JvmStatic
    fun report(e: Throwable?, marker: Any) {
        // Before enable() is called, every report is dropped and its marker is not recorded.
        if (!enabled) return
        ignoredObjects.add(marker)
        if (CtaBinding.isReportingEnabled()) {
            BaseProfileManager.process(e)
            CursorColumns.BitmapCallback.create(e, CursorColumns.MediaDescriptionAdapter.CrashShield).submit()
        }
        rethrowOnMain(e)
    }

    // Always false, so rethrowOnMain never posts anything
    @JvmStatic
    fun isActive() = false

    @JvmStatic
    fun isIgnored(marker: Any) = ignoredObjects.contains(marker)

    @JvmStatic
    fun rethrowOnMain(throwable: Throwable?) {
        if (isActive()) {
            Handler(Looper.getMainLooper()).post(object : Runnable {
                override fun run() {
                    if (isIgnored(this)) return
                    try {
                        throw RuntimeException(throwable)
                    } catch (e: Throwable) {
                        report(e, this)
                    }
                }
            })
        }
    }
}
