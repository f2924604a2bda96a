/*
 * Contract for binding an optional kicker text, which may be null.
 */
package com.privoza.delta.home.showcase.view

interface KickerBinder
{
    fun bind(kicker: String?)
}
