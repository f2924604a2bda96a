/*
 * Supplies the item's secondary call to action, or null when it has none.
 */
package com.privoza.delta.home.showcase.viewmodel

interface SecondaryCtaDelegate {
    val secondaryCta: ShowcaseCta?
}
