/*
 * Supplies the gradients that vignette images, each sized from the height or width of the image or
 * view being drawn, plus one shader that combines both axes.
 */
package com.privoza.delta.home.util

import android.graphics.LinearGradient
import android.graphics.Shader

interface VignetteShaderProvider {

    fun getPosterLinearGradientY(height: Int): LinearGradient

    fun getRedesignedShowcaseLinearGradientY(height: Int): LinearGradient

    fun getCollectionItemLinearGradientY(height: Int): LinearGradient

    fun getLinearGradientY(height: Int): LinearGradient

    fun getLinearGradientX(width: Int): LinearGradient

    fun getDoubleAxisShader(width: Int, height: Int): Shader
}
