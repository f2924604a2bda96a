package ui.layout

/**
 * Accepts a single float value.
 */
interface FloatSink {

    /**
     * Called once per value; implementations decide what accepting a value means.
     */
    fun accept(n: Float)
}
