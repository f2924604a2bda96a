/*
 * Combines the onboarding sign-in view holder with a HeroVideoViewHolder built on the same view,
 * created with fitVideo set. Each bind runs the parent's binding first, then passes the same hero
 * module to the video holder.
 */
package app.ui.tiles

import android.view.View

import androidx.fragment.app.FragmentManager

import com.privoza.delta.commonuilib.imageutil.ImageResizer

import app.onboarding3.OnboardingSignInViewHolder
import app.plans.HeroVideoViewHolder
import app.welcome.WelcomeView
import ui.module.HeroModule

class FragmentViewHolder(
    view: View,
    eventListener: WelcomeView,
    fragmentManager: FragmentManager,
    imageResizer: ImageResizer,
) : OnboardingSignInViewHolder(view, eventListener, imageResizer) {

    companion object {
        @JvmField
        val contentType = HeroVideoViewHolder.DEFAULT_SIZE
    }

    private val fragmentHolder = HeroVideoViewHolder(view, fragmentManager, fitVideo = true)

    override fun bind(model: HeroModule, mvpdProviders: List<MvpdProvider>) {
        super.bind(model, mvpdProviders)
        fragmentHolder.bind(model)
    }
}
