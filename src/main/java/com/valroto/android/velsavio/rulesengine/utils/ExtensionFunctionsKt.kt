/*
 * Provides helpers that shift epoch milliseconds by minutes, and a filter that decides which EPG
 * networks and listings remain when bonus feeds overlap with live events.
 */
@file:JvmName("ExtensionFunctionsKt")

package com.valroto.android.velsavio.rulesengine.utils

import com.valroto.android.velsavio.rulesengine.evaluator.modelers.BONUS_FEED_TYPE
import com.valroto.android.velsavio.rulesengine.responses.simplified.epg.EpgNetwork
import java.util.Calendar
import java.util.Date

/**
 * Uses a Calendar in the default time zone; for example, 1_000 plus 2 minutes gives 121_000.
 */
fun Long.addMinutes(minutes: Int): Long {
    val c: Calendar = Calendar.getInstance()
    c.timeInMillis = this
    c.add(Calendar.MINUTE, minutes)
    return c.timeInMillis
}

fun Long.subtractMinutes(minutes: Int): Long {
    val c: Calendar = Calendar.getInstance()
    c.timeInMillis = this
    c.add(Calendar.MINUTE, minutes * -1)
    return c.timeInMillis
}

/**
 * Networks named "fox" in any letter case pass through untouched, and the others pass only if they
 * have no gapFiller or bonus feed, or if they qualify for the bonus split below.
 */
fun List<EpgNetwork>.filterByBonusFeedRangeTime(): List<EpgNetwork>{
 val  epgNetworks = mutableListOf<EpgNetwork>()
 this.forEach{ network->
     //Start filter by brand
     if(network.network?.equals("fox",true)==true){
         epgNetworks.add(network)
     }else {
         val tempEpgNetworks = mutableListOf<EpgNetwork>()
         val listingsWithBonusFeed =
             network.epgListings.any { it.eventShowType == BONUS_FEED_TYPE }
         val listingsWithLiveEvent =
             network.epgListings.any { it.eventShowType != BONUS_FEED_TYPE && it.id != "gapFiller" }
         // An empty listing list satisfies both none checks, so that network is kept as it is.
         val isNotFilterableCondition =
             network.epgListings.none { it.id == "gapFiller" } && network.epgListings.none { it.eventShowType == BONUS_FEED_TYPE }
         //region filter Bonus Feed
         if (isNotFilterableCondition) {
             //Bonus feed is not needed
             epgNetworks.add(network)
         } else if ((listingsWithLiveEvent && listingsWithBonusFeed) || network.epgListings.all { it.eventShowType == BONUS_FEED_TYPE }) {
             var enableBonusFeedListing = false
             // gapFiller listings are dropped before the split, so they never reach the output of
             // this branch.
             network.epgListings.filter { it.id != "gapFiller" }.also { listings ->
                 listings.forEach { listing ->
                     if (listing.eventShowType == BONUS_FEED_TYPE) {
                         val currentDate = Date().time
                         val eventDate =
                             Utils.parseStringToDate(listing.startDate)?.time?.addMinutes(5)
                         if (eventDate != null) {
                             if (currentDate <= eventDate) {
                                 enableBonusFeedListing = true
                                 //add only active bonus feed
                                 tempEpgNetworks.add(
                                     network.copy(epgListings = listOf(listing))
                                 )
                             }
                         }
                     }
                 }
                 // Non-bonus listings are kept only when at least one bonus feed is still active,
                 // and empty groups are not emitted.
                 if (enableBonusFeedListing) {
                     //just copy all non Bonus Feed
                     listings.filter {
                         it.eventShowType != BONUS_FEED_TYPE
                     }.let { nonBonusFeedListings ->
                         //Add only if there are
                         if(nonBonusFeedListings.isNotEmpty()){
                             epgNetworks.add(
                                 network.copy(epgListings = nonBonusFeedListings)
                             )
                         }
                     }
                 }
             }

             // The output holds the non-bonus network first, followed by one single-listing copy
             // per active bonus feed.
             epgNetworks.addAll(tempEpgNetworks)
         }
         // any other network is left out
         //endregion
     }
    }

return epgNetworks
}
