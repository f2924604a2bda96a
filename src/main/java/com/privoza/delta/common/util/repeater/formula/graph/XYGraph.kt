package com.privoza.delta.common.util.repeater.formula.graph

/**
 * Represents function of y up to x. In most cases just replaces raw equations.
 */
abstract class XYGraph<in In, out Out> {
    /**
     * Maps an input value to an output value; implementations define the formula.
     */
    abstract fun calculate(input: In): Out
}
