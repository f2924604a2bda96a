/*
 * Reports a page to subclasses through onAutoPlayPageSelected only when scrolling rests exactly on
 * it, with both offsets zero. The other two callbacks do nothing.
 */
package com.privoza.delta.autoplay

import androidx.viewpager.widget.ViewPager

abstract class AutoPlayOnPageChangeListener : ViewPager.OnPageChangeListener {

    abstract fun onAutoPlayPageSelected(position: Int)

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val scrollEnded = positionOffset == 0f && positionOffsetPixels == 0

        if (scrollEnded) {
            onAutoPlayPageSelected(position)
        }
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
