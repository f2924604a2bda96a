/*
 * Names three listing categories; ordinals follow declaration order, starting with ALL at zero.
 */
package com.privoza.delta.epg.listingsfeed

enum class ListingsType {
    ALL, LIVE, UPCOMING
}
