package app.error

import lv0.b_2

class ErrorMapper {
    /**
     * Wraps any throwable unchanged into the error type callers expect.
     */
    fun toSingleError(error: Throwable) : b_2 {
        return b_2.j(error)
    }
}
