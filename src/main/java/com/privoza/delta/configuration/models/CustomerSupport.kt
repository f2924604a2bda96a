package com.privoza.delta.configuration.models

import jk0.c_2

/**
 * Each field defaults, so the no-argument constructor exists.
 */
data class CustomerSupport(
    @c_2("faqUrl")
    var faqUrl: String? = ""
)
