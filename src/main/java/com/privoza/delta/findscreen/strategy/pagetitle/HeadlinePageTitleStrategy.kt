/*
 * Returns a plain, unstyled headline as the page title. The headline can be given at construction
 * or replaced later.
 */
package com.privoza.delta.findscreen.strategy.pagetitle

import com.privoza.delta.findscreen.strategy.PageTitleStrategy

class HeadlinePageTitleStrategy
@JvmOverloads
constructor(headline: String = "") : PageTitleStrategy {

    private var headline: String = ""

    init {
        this.headline = headline
    }

    fun setHeadline(headline: String?) {
        // A null headline is stored as an empty string, so pageTitle never returns null.
        this.headline = headline ?: ""
    }

    override val pageTitle: CharSequence
        get() = headline
}
