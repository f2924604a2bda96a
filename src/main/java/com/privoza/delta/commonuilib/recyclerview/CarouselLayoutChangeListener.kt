package com.privoza.delta.commonuilib.recyclerview

import android.view.View
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.math.roundToInt

/**
 * Utility class to handle the cards positioning in case if RecyclerView in carousel mode.
 * You can manage the visible card size with the card size ratio(cardSizeRatio) prop
 * and the margin(cardMargin) prop between the cards.
 * You must set this change listener only for HORIZONTAL or VERTICAL orientation.
 * In HORIZONTAL orientation the optional [leftGuide] and [rightGuide]
 * are moved to the edges of the visible card.
 *
 * @param orientation LinearLayoutManager.HORIZONTAL or LinearLayoutManager.VERTICAL
 * @param cardSizeRatio in percentage. Ex: pass 0.9 for 90%
 * @param cardMargin margin between the cards
 */
class CarouselLayoutChangeListener(
    private val orientation: Int = LinearLayoutManager.HORIZONTAL,
    cardSizeRatio: Float,
    private val cardMargin: Float,
    private val leftGuide: Guideline? = null,
    private val rightGuide: Guideline? = null
) : View.OnLayoutChangeListener {

    /**
     * Share of the size left on each side of a centred card, e.g. ratio 0.9 gives 0.05.
     */
    private val cardSpaceRatio = (1 - cardSizeRatio) / 2

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Any other orientation value leaves the padding untouched.
        when (orientation) {
            LinearLayoutManager.HORIZONTAL -> {
                // Side padding centres one card and lets neighbours peek; e.g. width 1000, ratio
                // 0.9, margin 10 gives 40. A margin larger than the space share gives negative
                // padding.
                val padding = (v.width * cardSpaceRatio - cardMargin).roundToInt()
                v.setPadding(padding, v.paddingTop, padding, v.paddingBottom)

                // set the left guide begin and the right guide end to the padding.
                leftGuide?.let { guide ->
                    guide.doOnPreDraw {
                        // Deferred to pre-draw so the guide is updated outside this layout pass.
                        guide.setGuidelineBegin(padding)
                    }
                }

                // The right guide mirrors the left one, measured from the end edge.
                rightGuide?.let { guide ->
                    guide.doOnPreDraw {
                        guide.setGuidelineEnd(padding)
                    }
                }
            }

            LinearLayoutManager.VERTICAL -> {
                // Same centring along the height; the left and right padding are kept.
                val padding = (v.height * cardSpaceRatio - cardMargin).roundToInt()
                v.setPadding(v.paddingLeft, padding, v.paddingRight, padding)
            }
        }
    }
}
