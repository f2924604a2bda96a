package com.privoza.delta.common.util.repeater

/**
 * Contract for starting and stopping a repeated action; implementations decide timing.
 */
interface Repeater {

    /**
     * Starts running repeated action.
     */
    fun start()

    /**
     * Stop repeating action.
     */
    fun stop()
}
