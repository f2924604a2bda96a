/*
 * Declares a single decorate() call with no arguments or result.
 */
package com.privoza.delta.home.showcase.experiment.binders.interfaces

interface PlayCtaPositionDecorator {

    fun decorate()
}
