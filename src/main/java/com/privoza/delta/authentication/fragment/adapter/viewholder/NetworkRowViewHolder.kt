/*
 * Manages a row of up to five network logo slots. It loads a logo into a chosen slot and makes
 * that slot visible, then marks slots as authorized or locked with a fade-in and a lock icon.
 * Positions 0 to 4 map to the five slot layouts, and every method finds its slot through
 * getNetworkLayoutFromPosition.
 */
package com.privoza.delta.authentication.fragment.adapter.viewholder

import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.authentication.R
import com.privoza.delta.commonuilib.imageutil.ImageUrl

class NetworkRowViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    internal var root: ConstraintLayout = v.findViewById(R.id.item_row)
    internal var networkLogo: ConstraintLayout = v.findViewById(R.id.network_logo)
    internal var networkLogoTwo: ConstraintLayout = v.findViewById(R.id.network_logo_two)
    internal var networkLogoThree: ConstraintLayout = v.findViewById(R.id.network_logo_three)
    internal var networkLogoFour: ConstraintLayout = v.findViewById(R.id.network_logo_four)
    internal var networkLogoFive: ConstraintLayout = v.findViewById(R.id.network_logo_five)
    val animationStartAlpha = 0f
    val animationDuration = 1500L

    fun setNetworkLogo(position: Int, networkUrl: String) {
        val networkLogoLayout = getNetworkLayoutFromPosition(position)
        // The first slot's current height sets the requested image height for every slot.
        PicassoProvider.with(itemView.context).load(ImageUrl.FixedHeightImage(networkUrl, networkLogo.height).asWebP().getUrl()).into(networkLogoLayout.findViewById<ImageView>(R.id.network_logo_img))
        networkLogoLayout.visibility = View.VISIBLE
    }

    /**
     * The fade always runs from animationStartAlpha up to full opacity, whatever the target; the
     * lasting dimness comes from the alpha property set after it.
     */
    private fun animateToAlpha(target: ConstraintLayout, animationEndAlpha: Float) {
        val animation = AlphaAnimation(animationStartAlpha, 1.0f)
        animation.duration = animationDuration
        target.startAnimation(animation)
        target.alpha = animationEndAlpha
    }

    fun animateAuthorizedNetworks(position: Int, enabled: Boolean) {
        // Authorized slots hide the lock and end fully opaque; other slots show the lock and end
        // at 0.4 alpha.
        if (enabled) {
            getNetworkLayoutFromPosition(position).findViewById<ImageView>(R.id.network_logo_lock).visibility = View.GONE
            animateToAlpha(getNetworkLayoutFromPosition(position), 1.0f)
        } else {
            getNetworkLayoutFromPosition(position).findViewById<ImageView>(R.id.network_logo_lock).visibility = View.VISIBLE
            animateToAlpha(getNetworkLayoutFromPosition(position), 0.4f)
        }
    }

    fun getNetworkLayoutFromPosition(position: Int): ConstraintLayout {
        // Out-of-range positions, such as 7 or -1, fall back to the first slot instead of failing.
        return when (position) {
            0 -> networkLogo
            1 -> networkLogoTwo
            2 -> networkLogoThree
            3 -> networkLogoFour
            4 -> networkLogoFive
            else -> networkLogo
        }
    }

    fun getNetworkLogoFromPosition(position: Int): ImageView {
        return getNetworkLayoutFromPosition(position).findViewById<ImageView>(R.id.network_logo_img)
    }
}
