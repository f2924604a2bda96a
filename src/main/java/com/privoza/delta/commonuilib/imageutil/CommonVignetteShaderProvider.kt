package com.privoza.delta.commonuilib.imageutil

import android.graphics.LinearGradient

/**
 * Provides different linear gradients
 */
interface CommonVignetteShaderProvider {
    /**
     * @param height Height of the grid item
     * @return A vertical linear gradient
     */
    fun getCollectionItemLinearGradientY(height: Int): LinearGradient

    /**
     * @param width Width of the view where the gradient is going to be applied
     * @return A horizontal linear gradient
     */
    fun getLinearGradientX(width: Int): LinearGradient

    /**
     * @param height Height of the view where the gradient is going to be applied
     * @return A vertical linear gradient
     */
    fun getLinearGradientY(height: Int): LinearGradient
}
