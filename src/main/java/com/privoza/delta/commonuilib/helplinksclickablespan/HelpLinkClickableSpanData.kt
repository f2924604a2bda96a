/*
 * Holds one messageKey with a list of substringKeys, as data only.
 */
package com.privoza.delta.commonuilib.helplinksclickablespan

data class HelpLinkClickableSpanData(val messageKey: String, val substringKeys: List<String>)
