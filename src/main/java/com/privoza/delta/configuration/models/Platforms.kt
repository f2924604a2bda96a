package com.privoza.delta.configuration.models

import jk0.c_2

/**
 * The amazon entry may be absent, so amazonBuyThrough is nullable.
 */
data class Platforms(
    @c_2("amazon")
    val amazonBuyThrough: AmazonBuyThrough?
)
