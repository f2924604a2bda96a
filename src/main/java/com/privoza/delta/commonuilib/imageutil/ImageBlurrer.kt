/*
 * Blurs a bitmap in place with RenderScript's intrinsic Gaussian blur and returns that same
 * bitmap. Each call creates a new context, allocations and script and destroys them in finally, so
 * they are released even when a step throws. An RSRuntimeException reaches the caller.
 */
package com.privoza.delta.commonuilib.imageutil

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

private const val MAX_RADIUS = 25f
private const val MIN_RADIUS = 1f

class ImageBlurrer {
    @Throws(RSRuntimeException::class)
    fun blur(context: Context, bitmap: Bitmap?, radius: Float = MAX_RADIUS): Bitmap? {
        var rsContext: RenderScript? = null
        var inAllocation: Allocation? = null
        var outAllocation: Allocation? = null
        var blur: ScriptIntrinsicBlur? = null
        try {
            rsContext = RenderScript.create(context).apply {
                setMessageHandler(RenderScript.RSMessageHandler())
            }
            inAllocation =
                Allocation.createFromBitmap(rsContext, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
            // The script reads one allocation and writes another of the same type; the result is
            // then copied back over the bitmap.
            outAllocation = Allocation.createTyped(rsContext, inAllocation.type)
            blur = ScriptIntrinsicBlur.create(rsContext, Element.U8_4(rsContext)).apply {
                setInput(inAllocation)
                // A radius of 40 becomes 25, and 0.5 becomes 1.
                setRadius(radius.coerceIn(MIN_RADIUS, MAX_RADIUS))
                forEach(outAllocation)
            }
            outAllocation.copyTo(bitmap)
        } finally {
            rsContext?.destroy()
            inAllocation?.destroy()
            outAllocation?.destroy()
            blur?.destroy()
        }
        return bitmap
    }
}
