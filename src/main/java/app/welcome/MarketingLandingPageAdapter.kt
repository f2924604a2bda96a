/*
 * Feeds a RecyclerView of marketing landing-page panels, using each panel's viewType as the layout
 * resource id that picks which view holder to inflate. setPanels replaces the list, or installs a
 * default hero and perk pair when given nothing. setMvpdProviders stores the providers that
 * sign-in holders receive when bound. Both setters trigger a full rebind. Binding casts each panel
 * to the module type its holder expects, so panels and layouts must agree. getHeroTitleAndSubtitle
 * reads the first hero's perk text for callers outside the list.
 */
package app.welcome

import adapter.ViewTypeDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.onboarding3.OnboardingSignInViewHolder
import app.ui.tiles.FragmentViewHolder
import app.ui.tiles.MarketingImageHeroViewHolder
import app.ui.tiles.PerkViewHolder
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.commonuilib.imageutil.ImageResizer
import com.briveria.foxnation.R
import ui.module.HeroModule
import ui.module.PerkModule

class MarketingLandingPageAdapter(
    private val fragmentManager: FragmentManager,
    private val eventListener: WelcomeView,
    private val imageResizer: ImageResizer
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Current panels. The list size is the item count, and each entry's viewType selects the
     * layout in onCreateViewHolder.
     */
    private var panels: List<ViewTypeDelegate> = emptyList()
    private var mvpdProviders: List<MvpdProvider> = emptyList()

    override fun getItemCount(): Int = panels.size

    override fun getItemViewType(position: Int): Int = panels[position].viewType

    fun setPanels(newPanels: List<ViewTypeDelegate>) {
        // An empty input is replaced, so after any setPanels call the list holds at least two
        // items.
        if (newPanels.isEmpty()) {
            // Fall back to a default video hero followed by a perk panel
            this.panels = listOf(
                HeroModule.factory(
                    R.layout.item_marketing_video_hero_module,
                    R.layout.item_marketing_perk_module,
                    autoplayDisabled = true
                ),
                PerkModule.factory(R.layout.item_marketing_perk_module)
            )
            notifyDataSetChanged()
        } else {
            this.panels = newPanels
            notifyDataSetChanged()
        }
    }

    fun setMvpdProviders(mvpdProviders: List<MvpdProvider>) {
        this.mvpdProviders = mvpdProviders
        notifyDataSetChanged()
    }

    /**
     * Any holder other than these two gets no bind call. A position whose panel is not the cast
     * type throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        when (holder) {
            is PerkViewHolder -> holder.bind(panels[position] as PerkModule)
            is OnboardingSignInViewHolder -> holder.bind(panels[position] as HeroModule, mvpdProviders)
            else -> Unit
        }

    /**
     * Only these three layout ids are accepted; any other viewType throws NotImplementedError.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            R.layout.item_marketing_image_hero_module ->
                MarketingImageHeroViewHolder(
                    LayoutInflater.from(parent.context).inflate(viewType, parent, false),
                    eventListener,
                    imageResizer
                )

            R.layout.item_marketing_video_hero_module ->
                FragmentViewHolder(
                    LayoutInflater.from(parent.context).inflate(viewType, parent, false),
                    eventListener,
                    fragmentManager,
                    imageResizer
                )

            R.layout.item_marketing_perk_module ->
                PerkViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

            else -> throw NotImplementedError()
        }

    /**
     * Returns the first HeroModule's perk title and message, turning null fields into empty
     * strings. No hero or a null perk yields ("", ""). For example, title "A" with a null message
     * gives ("A", "").
     */
    fun getHeroTitleAndSubtitle(): Pair<String, String> {
        return (panels.firstOrNull { it is HeroModule } as? HeroModule)?.perk?.let {
            Pair(
                it.title ?: "",
                it.message ?: ""
            )
        } ?: Pair("", "")
    }
}
