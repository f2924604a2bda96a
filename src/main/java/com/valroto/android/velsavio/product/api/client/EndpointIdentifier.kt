/*
 * Names each product API endpoint; toString gives its request name, e.g. "DetailPage" for
 * DETAIL_PAGE, not the constant name.
 */
package com.valroto.android.velsavio.product.api.client

enum class EndpointIdentifier(private val requestName: String) {
    LOCATION("Location"),
    INIT("Init"),
    NAVIGATION("Navigation"),
    PAGE("Page"),
    DETAIL_PAGE("DetailPage"),
    CONTAINER_DETAIL("ContainerDetail"),
    SEARCH("Search"),
    WATCH_PAGE("WatchPage"),
    EPG_LISTINGS("EpgListings"),
    ENTITY("Entity");

    override fun toString(): String = requestName
}
