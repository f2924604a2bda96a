/*
 * Shows a hero marketing module with video. bind applies the shared hero binding from the base
 * class, then passes the same model to a video binder built once per holder from the item view and
 * the fragment manager.
 */
package com.briveria.foxnation.onboarding.marketing

import android.view.View
import androidx.fragment.app.FragmentManager
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.commonuilib.imageutil.ImageResizer
import com.privoza.delta.d2c.onboarding.viewholder.HeroVideoModuleBinder
import com.privoza.delta.datamanager.model.marketing.HeroModule
import com.briveria.foxnation.onboarding.MarketingEventListener
import com.briveria.foxnation.onboarding.marketing.common.HeroModuleViewHolder

class HeroVideoModuleViewHolder(view: View, eventListener: MarketingEventListener, fragmentManager: FragmentManager, imageResizer: ImageResizer)
    : HeroModuleViewHolder(view, eventListener, imageResizer) {

    /**
     * The binder is created with the holder and reused each time this view is rebound.
     */
    private val videoBinder = HeroVideoModuleBinder(view, fragmentManager, true)

    override fun bind(model: HeroModule, mvpdProviders: List<MvpdProvider>) {
        super.bind(model, mvpdProviders)
        videoBinder.bind(model)
    }
}
