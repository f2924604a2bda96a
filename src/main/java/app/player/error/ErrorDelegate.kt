package app.player.error

/**
 * A handler registered with ErrorDelegateStack; None stands for "no delegate registered".
 */
interface ErrorDelegate {
    object None : ErrorDelegate
}
