/*
 * Declares the contract for anything that supplies a tab's page title.
 */
package com.privoza.delta.findscreen.strategy

interface PageTitleStrategy {
    val pageTitle: CharSequence
}
