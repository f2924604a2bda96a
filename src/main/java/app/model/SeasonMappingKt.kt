/*
 * Copies each SeasonDetail field one-to-one into a new SeasonItem.
 */
package app.model

import personality.ui.SeasonDetail

fun SeasonDetail.toSeasonItem(): SeasonItem {


    return SeasonItem(
        data = this.data,
        title = this.title,
        seasonNo = this.seasonNo,
        url = this.url,
        length = this.length
    )
}
