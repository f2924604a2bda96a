package com.valroto.android.velsavio.rulesengine.utils

import com.valroto.android.velsavio.rulesengine.responses.simplified.epg.EpgListing
import com.valroto.android.velsavio.rulesengine.responses.simplified.epg.EpgNetwork
import java.util.Calendar
import java.util.Date

/**
 * This method split the epg networks in base to bonusFreeDataContent
 *
 * There are some cases to split the epg networks and the validations depend on the listings types.
 *
 * * First:
 *      When the network is fox, the listings are split by the overlapped events.
 *
 * * Second:
 *      When in the epg network list there is no listing with a bonus_data type (eventShowType=4) and no gap filler,
 *      the listings are split by the overlapped events.
 *
 * * Third:
 *      When the epg network list has no bonus_data next to default data and has at least one listing that is not
 *      bonus_data, the network is kept as it is and its gap fillers are adjusted.
 *
 * * Otherwise:
 *      The gap fillers are dropped, every bonus_data listing starting within the next 5 minutes gets its own
 *      network and the remaining listings are split by the overlapped events.
 *
 * @receiver list of [EpgNetwork]
 *
 * @return a list of network epgs based on the current date and time
 */
internal fun List<EpgNetwork>.filterByBonusFeedRangeTime(): List<EpgNetwork> {

    // Networks are appended in input order, but each one may expand into several entries, so the
    // result can be longer than the receiver.
    val processedList = mutableListOf<EpgNetwork>()

    this.forEach { epgNetwork ->
        val networkName = epgNetwork.network ?: ""
        /**
         * Case over fox network
         * The EpgListing should be split in base to the events overlapped in time
         */
        if (networkName.equals(other = "fox", ignoreCase = true)) {
            // The fox network skips the bonus and gap filler checks entirely, so its gap fillers
            // are never adjusted or dropped here.
            processedList.splitOverlappedContentByOvertime(
                epgNetwork = epgNetwork
            )
        } else {
            // Is validating if it has a bonus data
            val isThereBonusData = epgNetwork
                .epgListings
                .any { epg ->
                    epg.eventShowType == 4
                }
            // Is validating if it has a default data (neither bonus_data nor a gap filler)
            val isThereEventTypeDefaultData = epgNetwork
                .epgListings
                .any { epg ->
                    epg.eventShowType != 4 && epg.id != "gapFiller"
                }

            val isThereGapFillerEvent = epgNetwork
                .epgListings
                .any { epg ->
                    epg.id == "gapFiller"
                }

            // A gap filler alone is enough to leave the plain split path, even when no listing is
            // bonus_data.
            val isThereBonusDataOrNoDataType =
                isThereBonusData || isThereGapFillerEvent

            // Neither bonus_data nor a gap filler is present, so every listing is default data and
            // only overlaps need handling.
            if (!isThereBonusDataOrNoDataType) {
                processedList.splitOverlappedContentByOvertime(
                    epgNetwork = epgNetwork
                )
            }
            // Without bonus data next to default data, the network is kept as it is
            else if (!(isThereBonusData && isThereEventTypeDefaultData) &&
                epgNetwork.epgListings.any { epg -> epg.eventShowType != 4 }
            ) {
                // The same network instance is added, so the gap filler adjustment below is
                // visible through it afterwards.
                processedList.add(epgNetwork)
                if(isThereGapFillerEvent){
                    GapFillerModifier.adjustFillersTimings(epgNetwork.epgListings)
                }
            } else {
                // Gap fillers are dropped here because bonus_data and default data are split into
                // separate networks.
                val epgListingList = epgNetwork.epgListings.filter {
                    it.id != "gapFiller"
                }
                val liveAccessEpgListingList = mutableListOf<EpgNetwork>()
                //region Activating Bonus Data
                epgListingList
                    .forEach { epgListing ->
                        if (epgListing.eventShowType == 4) {
                            /**
                             * Validating if the bonus data starts no later than
                             * 5 minutes after the current time
                             */
                            val currentDateTime = Date().time
                            // A start date that cannot be parsed gives null, and that bonus_data
                            // listing is then left out.
                            val epgListingStartDate = Utils.parseStringToDate(
                                epgListing.startDate
                            )
                            // Adding 5 minutes to the current time as a buffer time
                            val isTimeToPlay = epgListingStartDate !=
                                    null && epgListingStartDate.time <=
                                    currentDateTime.addMinutes(5)
                            // Bonus_data starting more than 5 minutes ahead is dropped, so a later
                            // call may include a listing this call left out.
                            if (isTimeToPlay) {
                                liveAccessEpgListingList.add(
                                    epgNetwork.copy(
                                        epgListings = listOf(epgListing)
                                    )
                                )
                            }
                        }
                    }
                //endregion

                /**
                 *  Filtering the default events and splitting the event in case there are more than
                 *  one default data events overlapped
                 */
                val everythingElse = epgListingList.filter { it.eventShowType != 4 }
                // With only bonus_data listings, no default network is added and only the bonus
                // networks remain.
                if (everythingElse.isNotEmpty()) {
                    val defaultEpgNetwork = epgNetwork.copy(
                        epgListings = everythingElse
                    )
                    // The default network comes before the bonus networks in the result.
                    processedList.splitOverlappedContentByOvertime(
                        epgNetwork = defaultEpgNetwork
                    )
                }
                // Adding, all the bonus data
                processedList.addAll(liveAccessEpgListingList)
            }
        }
    }


    return processedList
}

/**
 * This method adds the epg network to the receiver list, split by the overlapped epg listings:
 *
 * * * the bonus data listings are left out of the comparison.
 * * * a listing is taken out into its own epg network when the end date of the previous
 *       listing is higher than its start date and the current time is between its start date
 *       and the end date of the previous listing.
 * * * the remaining listings are added together in a copy of the epg network.
 * * * If there are not two listings to compare or there is only one event, the epg networks
 *       list will include the current one.
 *
 * @receiver a list of [EpgNetwork] type where the processed epg network is added.
 * @param epgNetwork it is a type [EpgNetwork] to get the epg listing list and set it with the
 *        overlapped one
 */
internal fun MutableList<EpgNetwork>.splitOverlappedContentByOvertime(
    epgNetwork: EpgNetwork
) {
    // With zero or one listing nothing can overlap, so the network is added unchanged, bonus_data
    // included.
    if (epgNetwork.epgListings.size == 0 || epgNetwork.epgListings.size == 1) {
        this.add(epgNetwork)
    } else {
        val epgListings = mutableListOf<EpgListing>()
        epgNetwork
            .epgListings
            .forEach { epg ->
                if (epg.eventShowType != 4)
                    epgListings.add(epg)
            }
        // With fewer than two non-bonus listings the original network is added, which keeps its
        // bonus_data listings.
        if (epgListings.size > 1) {
            val currentTimeTemp = Date().time
            val excludeTypeDefaultList: MutableList<EpgListing> = mutableListOf()
            // Only neighbouring pairs are compared, so the listings are expected to be ordered by
            // start date.
            for (i in 1 until epgListings.size) {
                val currentEpgListing = epgListings[i - 1]
                val nextEpgListing = epgListings[i]
                val endDateCurrentEpgListing =
                    Utils.parseStringToDate(currentEpgListing.endDate)
                val startDateNextEpgListing =
                    Utils.parseStringToDate(nextEpgListing.startDate)

                // Overlap is strict, so a listing that starts exactly when the previous ends is
                // not split out.
                if (endDateCurrentEpgListing != null &&
                    startDateNextEpgListing != null &&
                    endDateCurrentEpgListing.time > startDateNextEpgListing.time
                ) {
                    // The later listing is split out only while now lies inside the overlap, for
                    // example previous ends 10:30, next starts 10:00, now 10:15.
                    val intoTime =
                        currentTimeTemp <= endDateCurrentEpgListing.time &&
                                startDateNextEpgListing.time <= currentTimeTemp
                    if (intoTime) {
                        excludeTypeDefaultList.add(epgListings[i])
                    }
                }
            }
            // Removal goes by equality, so a listing equal to a split-out one is removed from the
            // default network as well.
            val earlierDefaultEventLis = epgListings - excludeTypeDefaultList.toSet()
            // This copy no longer holds bonus_data listings, since they were filtered out before
            // the comparison.
            val sameEpgNetwork = epgNetwork.copy(epgListings = earlierDefaultEventLis)
            this.add(sameEpgNetwork)
            val liveAccessEpgNetLs = mutableListOf<EpgNetwork>()
            for (excludeType in excludeTypeDefaultList) {
                liveAccessEpgNetLs.add(
                    epgNetwork.copy(
                        epgListings = listOf(excludeType)
                    )
                )
            }
            this.addAll(liveAccessEpgNetLs)
        } else {
            this.add(epgNetwork)
        }
    }
}

/**
 * This method is to add the indicated minutes to the given timeInMillis
 *
 * @receiver a [Long] which is a date time in milliseconds
 * @param minutes it is a [Int] which refer to the time in minutes to add in the timeInMillis
 *
 * @return a [Long] which is the new time in milliseconds with the time added
 */
internal fun Long.addMinutes(
    minutes: Int
): Long {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    // Calendar adds in local time, so across a daylight saving change the result is still exactly
    // the given minutes later in milliseconds.
    calendar.add(Calendar.MINUTE, minutes)
    return calendar.timeInMillis
}

/**
 * This method is to subtract the indicated minutes to the given timeInMillis
 *
 * @receiver a [Long] which is a date time in milliseconds
 * @param minutes it is a [Int] which refer to the time in minutes to subtract in the timeInMillis
 *
 * @return a [Long] which is the new time in milliseconds with the time subtracted
 */
internal fun Long.subtractMinutes(
    minutes: Int
): Long {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    // A negative minutes value moves the time forward.
    calendar.add(Calendar.MINUTE, minutes * -1)
    return calendar.timeInMillis
}
