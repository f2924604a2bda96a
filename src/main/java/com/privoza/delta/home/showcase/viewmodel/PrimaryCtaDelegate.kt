/*
 * Supplies the item's primary call to action, or null when it has none.
 */
package com.privoza.delta.home.showcase.viewmodel

interface PrimaryCtaDelegate {
    val primaryCta: ShowcaseCta?
}
