/*
 * Picks a channel header: the logo when a URL is present, otherwise the name as text, otherwise a
 * spacer.
 */
package logo

import personality.ui.HeaderItem

class ChannelLogoFactory() {
    fun channelLogo(logoUrl: String, logoAltText: String, name: String): HeaderItem {
        // logoAltText is used only with the logo, so no URL plus a name gives Text(name).
        return if (logoUrl.isNotEmpty()) {
            HeaderItem.Logo(logoUrl, logoAltText)
        } else if (name.isNotEmpty()) {
            HeaderItem.Text(name)
        } else {
            HeaderItem.SpacerItem
        }
    }
}
