package app.metrics2

import app.tracing3.TagScope

/**
 * Shared stateless instance; every call is ignored, so callers can trace unconditionally without
 * null checks.
 */
private val NO_OP = object : TagScope {
    override fun flush() {
        // do nothing
    }

    override fun setTag(tag: String) {
        // do nothing
    }

    override fun close() {
        // do nothing
    }

    override fun clearTag() {
        // do nothing
    }

    override fun start(tag: String) {
        // do nothing
    }

    override fun addTiming(tag: String, timeInMillis: Long) {
        // do nothing
    }

    override fun stop(tag: String) {
        // do nothing
    }
}

/**
 * Always returns the same NO_OP object rather than a new one per access.
 */
val noOpTracker: TagScope
    get() = NO_OP
