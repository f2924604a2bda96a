/*
 * Channel picker row; every instance reports the same fixed content id.
 */
package app.epg.items

import app.text2.CallSign

data class ChannelPickerItemViewModel(val callSign: CallSign, val networkName: String) : ChannelItem {

    override fun getContentId(): String = "ChannelPicker"

}
