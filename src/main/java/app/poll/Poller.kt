package app.poll

/**
 * A repeated action that runs on its own schedule once started.
 */
interface Poller {

    fun start()
}
