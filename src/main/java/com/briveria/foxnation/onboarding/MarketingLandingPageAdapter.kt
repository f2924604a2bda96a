/*
 * RecyclerView adapter for the marketing landing page that holds a list of panel models and a list
 * of providers. It picks a view holder from each panel's view type and binds hero panels together
 * with the providers, and perk panels alone. Panel view types are layout resource ids, so creation
 * inflates the view type directly. Both update methods replace a whole list and redraw every row,
 * and an empty panel list is swapped for a default video hero followed by a default perk.
 */
package com.briveria.foxnation.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.common.delegate.data.ViewTypeDelegate
import com.privoza.delta.commonuilib.imageutil.ImageResizer
import com.privoza.delta.datamanager.model.marketing.HeroModule
import com.privoza.delta.datamanager.model.marketing.PerkModule
import com.briveria.foxnation.R
import com.briveria.foxnation.onboarding.marketing.HeroImageModuleViewHolder
import com.briveria.foxnation.onboarding.marketing.HeroVideoModuleViewHolder
import com.briveria.foxnation.onboarding.marketing.PerkModuleViewHolder
import com.briveria.foxnation.onboarding.marketing.common.HeroModuleViewHolder

class MarketingLandingPageAdapter(private val fragmentManager: FragmentManager,
                                  private val eventListener: MarketingEventListener,
                                  private val imageResizer: ImageResizer) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Models in display order; each viewType() must be one of the three layouts handled in
     * onCreateViewHolder, or creating its holder throws NotImplementedError.
     */
    private var panels: List<ViewTypeDelegate> = emptyList()

    private var mvpdProviders: List<MvpdProvider> = emptyList()

    /**
     * The viewType received here is the layout resource id returned by getItemViewType, which is
     * why it can be passed straight to inflate.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_marketing_image_hero_module -> {
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                HeroImageModuleViewHolder(view, eventListener, imageResizer)
            }
            R.layout.item_marketing_perk_module -> {
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                PerkModuleViewHolder(view)
            }
            R.layout.item_marketing_video_hero_module -> {
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                HeroVideoModuleViewHolder(view, eventListener, fragmentManager, imageResizer)
            }
            else -> throw NotImplementedError()
        }
    }

    fun updatePanels(newPanels: List<ViewTypeDelegate>) {
        // Empty input falls back to a default video hero followed by a default perk module, so an
        // update never leaves the page with zero panels.
        if (newPanels.isEmpty()) {
            panels = listOf(HeroModule.default(R.layout.item_marketing_video_hero_module,
                    R.layout.item_marketing_perk_module,
                    true),
                    PerkModule.default(R.layout.item_marketing_perk_module))
            notifyDataSetChanged()
        } else {
            panels = newPanels
            notifyDataSetChanged()
        }
    }

    /**
     * Providers are kept apart from the panels and only reach hero holders at bind time, so every
     * row is redrawn to rebind them.
     */
    fun updateProviders(mvpdProviders: List<MvpdProvider>) {
        this.mvpdProviders = mvpdProviders
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = panels.size

    override fun getItemViewType(position: Int): Int = panels[position].viewType()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder that is neither a HeroModuleViewHolder nor a PerkModuleViewHolder is left
        // unbound; each cast depends on the panel at that position having the model type its
        // holder expects.
        when (holder) {
            is HeroModuleViewHolder -> holder.bind(panels[position] as HeroModule, mvpdProviders)
            is PerkModuleViewHolder -> holder.bind(panels[position] as PerkModule)
        }
    }

    // Perk title and message of the first hero module, empty when absent
    fun getPanelInfo() : Pair<String, String> {
        val module = panels.asSequence().filterIsInstance(HeroModule::class.java).firstOrNull()
        val title = module?.perk?.title ?: ""
        // A hero without a perk, or with a null field, yields an empty string; for example, a perk
        // titled "Join" with a null message gives ("Join", "").
        val subtitle  = module?.perk?.message ?: ""

        return title to subtitle
    }
}
