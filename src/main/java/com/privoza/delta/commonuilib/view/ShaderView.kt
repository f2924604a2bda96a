/*
 * A view that paints its whole area with a ShaderDrawable. The drawable's bounds are kept equal to
 * the view size, so its shader factory runs again on each size change.
 */
package com.privoza.delta.commonuilib.view

import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.util.AttributeSet
import android.view.View

/**
 * A View that fills itself using a [ShaderDrawable].
 */
class ShaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private val shaderDrawable = ShaderDrawable()

    /**
     * Delegates to the drawable's property, so an assignment rebuilds the shader right away for
     * the current bounds.
     */
    var shaderFactory by shaderDrawable::shaderFactory

    init {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        shaderDrawable.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        shaderDrawable.setBounds(0, 0, w, h)
    }
}
