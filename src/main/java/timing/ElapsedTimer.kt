/*
 * Measures wall-clock milliseconds from start() to stop() and reports them to a callback. A
 * one-shot timer ignores both calls after its first report, while a repeating timer reports every
 * start/stop pair. The factory wraps a Kotlin lambda in a Callback2 adapter that turns the Number
 * argument into a Long.
 */
package timing

import com.privoza.delta.common.Callback2
import java.util.concurrent.atomic.AtomicBoolean

class ElapsedTimer private constructor(private val repeatable: Boolean, private val callback: Callback2) {
    /**
     * Becomes true after the first report and then blocks start and stop on a non-repeatable
     * timer.
     */
    private val fired = AtomicBoolean(false)
    private var startTime: Long? = null

    fun stop() {
        // Calling stop without an earlier start reports nothing, since startTime is null. Clearing
        // startTime after reporting makes a second stop do nothing too.
        if (!fired.get() || repeatable) {
            startTime?.let {
                callback.call(System.currentTimeMillis() - it)
                fired.set(true)
                startTime = null
            }
        }
    }

    fun start() {
        if (fired.get() && !repeatable) { return }
        startTime = System.currentTimeMillis()
    }

    interface TimerProvider {
        fun getTimer(): ElapsedTimer
    }

    companion object Factory {
        fun createOnce(callback: (milliseconds: Long) -> Unit): ElapsedTimer =
            ElapsedTimer(false, ResettingCallback(callback))

        fun createRepeating(callback: (milliseconds: Long) -> Unit): ElapsedTimer =
            ElapsedTimer(true, StickyCallback(callback))

        private class ResettingCallback(private val callback: (Long) -> Unit) : Callback2 {
            override fun call(data: Any?) {
                invokeCallback(data)
            }

            private fun invokeCallback(data: Any?) {
                // The argument from stop is a Long difference, so a start at 1000 and a stop at
                // 1250 gives 250.
                val time = (data as Number).toLong()
                callback.invoke(time)
            }
        }

        private class StickyCallback(private val callback: (Long) -> Unit) : Callback2 {
            override fun call(data: Any?) {
                invokeCallback(data)
            }

            private fun invokeCallback(data: Any?) {
                val time = (data as Number).toLong()
                callback.invoke(time)
            }
        }
    }
}
