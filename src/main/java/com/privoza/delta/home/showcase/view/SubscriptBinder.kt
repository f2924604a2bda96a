/*
 * Contract for a binder that takes an optional subscript string to display.
 */
package com.privoza.delta.home.showcase.view

interface SubscriptBinder {
    fun bind(subscript: String?)
}
