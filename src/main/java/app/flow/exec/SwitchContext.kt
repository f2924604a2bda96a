package app.flow.exec

/**
 * Whether [SwitchContextExecutor.execute] moves the work to the IO dispatcher (YES) or runs it on
 * the caller's context (NO).
 */
enum class SwitchContext {
    YES,
    NO
}
