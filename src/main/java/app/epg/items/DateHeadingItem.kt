/*
 * Date heading row whose content id comes from its title, e.g. "DateHeading|Today".
 */
package app.epg.items

data class DateHeadingItem(val title: String) : ChannelItem {

    override fun getContentId(): String = "DateHeading|$title"
}
