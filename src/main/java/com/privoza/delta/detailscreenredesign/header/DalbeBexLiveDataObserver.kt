/*
 * Watches a nullable flag and shows the header's DalbeBex element when the flag is true and the
 * view model holds a DalbeBex model; otherwise it hides the element.
 */
package com.privoza.delta.detailscreenredesign.header

import androidx.lifecycle.Observer
import com.privoza.delta.detailscreenredesign.viewmodel.DetailScreenViewModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DalbeBexModel

class DalbeBexLiveDataObserver(
    private val detailScreenViewModel: DetailScreenViewModel,
    private val fragment: DetailHeaderFragment
) : Observer<Boolean?> {

    override fun onChanged(enterIn: Boolean?) {
        // A null value is ignored, so the element stays as it was.
        if (enterIn != null) {
            val dalbeBexModel = detailScreenViewModel.dalbeBex
            if (enterIn && dalbeBexModel != null)
                fragment.showDalbeBex(dalbeBexModel)
            else fragment.hideDalbeBex()
        }
    }
}
