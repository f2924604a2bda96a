/*
 * Lists the call-to-action kinds a CTAMetadata slot can hold, with NONE as its default.
 */
package com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem

enum class CTAType {
    SHOWCASE_CTA,
    WATCH_NOW,
    CONTINUE_WATCHING,
    PREVIEW,
    TRAILER,
    SHARE,
    NONE
}
