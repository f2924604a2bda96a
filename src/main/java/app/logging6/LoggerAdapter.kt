package app.logging6

import logging.Logger

class LoggerAdapter : Logger {

    /**
     * Every message from this adapter is logged under this single tag.
     */
    private val tag = "NationLogger"

    override fun debug(message: String, vararg args: Any?) {
        r21.a_2.a.q(tag).a(message, *args)
    }

    override fun error(message: String, e: Throwable?) {
        r21.a_2.a.q(tag).d(e, message)
    }
}
