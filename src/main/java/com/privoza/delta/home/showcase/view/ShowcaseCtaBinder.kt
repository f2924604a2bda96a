/*
 * Fills in a showcase call-to-action view; it receives null when there is no call-to-action.
 */
package com.privoza.delta.home.showcase.view

import com.privoza.delta.home.showcase.viewmodel.ShowcaseCta

interface ShowcaseCtaBinder {
    fun bind(cta: ShowcaseCta?)
}
