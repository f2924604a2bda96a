/*
 * Two choices for when an update takes effect: immediately, or when an iteration finishes.
 */
package animation.timing

enum class UpdateTiming {
    Immediately,
    OnIterationFinish
}
