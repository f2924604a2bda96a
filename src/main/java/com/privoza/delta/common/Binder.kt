package com.privoza.delta.common

/**
 * Bind with as/into/to on
 */
abstract class Binder<On, With>(protected val component: On) {
    /**
     * Pushes a value of type With onto the wrapped component of type On.
     */
    abstract fun bind(what: With)
}
