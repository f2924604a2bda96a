/*
 * Opens a channel by navigating from the home destination along its home-to-home action.
 * goToChannelDetail wraps the item's refId, title and detailScreenUrl in a NavHeader, with each
 * null turned into an empty string. It passes that header as a Parcelable under the key
 * args_screen_override.
 */
package com.privoza.delta.home.foundation.view.viewholder

import android.os.Bundle

import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.view.fragment.HomeFragment
import com.privoza.delta.home.foundation.viewmodel.NavHeader
import com.privoza.delta.modeladaptation.home.model.CollectionItem

interface NationChannel {

    val onChannelClickedListener: HomeFragment.OnHomeCategoryFragmentListener?

    fun goToChannelDetail(item: CollectionItem, navControllerProvider: NavControllerProvider) {
        val navHeader = NavHeader(
                item.refId.orEmpty(),
                item.title.orEmpty(),
                item.detailScreenUrl.orEmpty()
        )
        val bundle = Bundle()
        bundle.putParcelable("args_screen_override", navHeader)
        navControllerProvider.findNavController().navigate(R.id.action_homeFragment_to_homeFragment, bundle)
    }
}
