/*
 * A mute controller that stores nothing, never calls listeners, and echoes its input back.
 */
package app.autoplay

object NoOpMuteController : MuteController {
    override fun isEnabled(currentEnabled: Boolean) = currentEnabled
    override fun setEnabled(enabled: Boolean) {
    }

    override fun addListener(listener: () -> Unit) {
    }
}
