/*
 * Carries a welcome promotion as an AbstractItem that can also be passed as a Parcelable. It holds
 * several text variants, an auto-play video and still, and images keyed by string.
 */
package com.privoza.delta.network.model.shared.item

import android.os.Parcelable

import com.privoza.delta.network.model.shared.AutoPlay

data class D2CWelcomeItem(
        val description: String?,
        val headline: String?,
        val name: String?,
        val alternativeHeadline: String?,
        val promoType: String?,
        val text: String?,
        val autoPlayVideo: AutoPlay?,
        val autoPlayStill: AutoPlay?,
        val images: Map<String, String>?
): AbstractItem(), Parcelable
