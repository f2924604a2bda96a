/*
 * Contract for a binder that takes optional tune-in kicker text to display.
 */
package com.privoza.delta.home.showcase.view

interface TuneInKickerBinder {
    fun bind(text: String?)
}
