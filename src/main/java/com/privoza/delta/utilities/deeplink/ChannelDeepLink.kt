/*
 * Parcelable holder for a NavHeader, so it can travel in intents.
 */
package com.privoza.delta.utilities.deeplink

import android.os.Parcelable
import com.privoza.delta.home.foundation.viewmodel.NavHeader
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChannelDeepLink(val navHeader: NavHeader) : Parcelable
