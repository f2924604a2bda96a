/*
 * Always reports an empty string as the page title.
 */
package com.privoza.delta.findscreen.strategy.pagetitle

import com.privoza.delta.findscreen.strategy.PageTitleStrategy

class EmptyPageTitleStrategy : PageTitleStrategy {
    override val pageTitle: String
        get() = ""
}
