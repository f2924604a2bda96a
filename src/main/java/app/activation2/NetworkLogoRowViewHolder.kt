/*
 * Shows one row of up to five logo slots, each a ConstraintLayout chosen by index. loadLogo
 * fetches a fixed-height WebP image into a slot through Coil and makes that slot visible.
 * setLocked toggles the slot's lock view and fades the slot to full or reduced opacity. Both go
 * through getNetworkLayoutFromPosition to turn an index into a slot.
 */
package app.activation2

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.resources13.ResourceIds
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import coil.Coil
import coil.request.ImageRequest

internal class NetworkLogoRowViewHolder(v: View) : RecyclerView.ViewHolder(v) {

    private var itemRow: ConstraintLayout = v.findViewById(ResourceIds.item_row)
    private var networkLogiRow: ConstraintLayout = v.findViewById(ResourceIds.network_logo)
    private var networkLogoTwoRow: ConstraintLayout = v.findViewById(ResourceIds.network_logo_two)
    private var networkLogoThreeRow: ConstraintLayout = v.findViewById(ResourceIds.network_logo_three)
    private var networkLogoFourRow: ConstraintLayout = v.findViewById(ResourceIds.network_logo_four)
    private var networkLogoFiveRow: ConstraintLayout = v.findViewById(ResourceIds.network_logo_five)
    private val animationDuration = 1500L
    /**
     * Starting opacity for every fade; nothing in this class reassigns it, so each animation
     * starts fully transparent.
     */
    private var fromAlpha = 0f

    /**
     * The animation always runs from fromAlpha to 1.0 over 1500 ms, and the alpha argument is then
     * set as the view's resting opacity.
     */
    private fun fadeLayout(layout: ConstraintLayout, alpha: Float) {
        val toAlpha = 1.0f
        val anim: Animation = AlphaAnimation(fromAlpha, toAlpha)
        anim.duration = animationDuration // in ms
        layout.startAnimation(anim)
        layout.alpha = alpha
    }

    fun setLocked(position: Int, isLocked: Boolean) {

        // When isLocked is true, the lock view is removed and the slot ends at opacity 1.0. When
        // it is false, the lock view shows and the slot ends at 0.4.
        if (isLocked) {
            getNetworkLayoutFromPosition(position).findViewById<View>(ResourceIds.network_logo_lock).visibility = View.GONE
            fadeLayout(getNetworkLayoutFromPosition(position), 1.0f)
        } else {
            getNetworkLayoutFromPosition(position).findViewById<View>(ResourceIds.network_logo_lock).visibility = View.VISIBLE
            fadeLayout(getNetworkLayoutFromPosition(position), 0.4f)
        }
    }

    /**
     * Indexes 0 to 4 map to the five slots in order. Any other value, including negatives, returns
     * the first slot, so index 7 reuses slot 0.
     */
    fun getNetworkLayoutFromPosition(position: Int): ConstraintLayout {
        return when (position) {
            0 -> networkLogiRow
            1 -> networkLogoTwoRow
            2 -> networkLogoThreeRow
            3 -> networkLogoFourRow
            4 -> networkLogoFiveRow
            else -> networkLogiRow
        }
    }

    fun loadLogo(position: Int, networkUrl: String) {

        val networkLogoPosition: ConstraintLayout = getNetworkLayoutFromPosition(position)

        // The height always comes from the first slot's measured height, whatever the position,
        // and is 0 if the row has not been laid out yet.
        val logoUrl = ImageUrl.FixedHeightImage(
            networkUrl,
            networkLogiRow.height
        ).asWebP().url

        val img: ImageView = networkLogoPosition.findViewById(ResourceIds.network_logo_img)
        val imageLoader = Coil.imageLoader(img.context)
        val request = ImageRequest.Builder(img.context)
            .data(logoUrl)
            .target(img)
            .build()
        // The load is asynchronous, so the slot becomes visible before the image arrives.
        imageLoader.enqueue(request)
        networkLogoPosition.visibility = View.VISIBLE
    }
}
