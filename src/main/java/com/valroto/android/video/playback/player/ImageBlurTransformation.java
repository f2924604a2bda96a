/*
 * Glide bitmap transformation that returns a blurred ARGB_8888 copy of its input, produced by
 * RenderScript's intrinsic blur. The RenderScript context is created once per instance and reused
 * by every transform call, while the allocations and the script are created and destroyed within
 * each call. The disk cache key is a fixed string, and equality compares the held RenderScript
 * context.
 */
package com.valroto.android.video.playback.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;
import java.util.Objects;

/**
 * Image transformation implementation that blurs an image using native RenderScript
 */
public class ImageBlurTransformation extends BitmapTransformation {

    /**
     * 25 is the largest radius ScriptIntrinsicBlur accepts.
     */
    private static final float BLUR_RADIUS = 25.0f;

    private final RenderScript renderScript;

    public ImageBlurTransformation(@NonNull Context context) {
        renderScript = RenderScript.create(context);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The mutable ARGB_8888 copy matches the four-byte U8_4 pixels the blur works on and gives
        // the result a bitmap to be written back into, so the input bitmap is not modified.
        Bitmap blurredBitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true);

        // Allocate memory for Renderscript to work with
        Allocation input = Allocation.createFromBitmap(
                renderScript,
                blurredBitmap,
                Allocation.MipmapControl.MIPMAP_FULL,
                Allocation.USAGE_SHARED);
        // The output is given the same type as the input, so the blurred pixels fit the copied
        // bitmap exactly.
        Allocation output = Allocation.createTyped(renderScript, input.getType());

        // Load up an instance of the specific script that we want to use.
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        script.setInput(input);

        // Set the blur radius
        script.setRadius(BLUR_RADIUS);

        // Start the ScriptIntrinsicBlur
        script.forEach(output);

        // Copy the output to the blurred bitmap
        output.copyTo(blurredBitmap);

        input.destroy();
        output.destroy();
        script.destroy();

        return blurredBitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update("blur transformation".getBytes());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ImageBlurTransformation.class != o.getClass()) return false;

        ImageBlurTransformation that = (ImageBlurTransformation) o;

        return Objects.equals(renderScript, that.renderScript);
    }

    @Override
    public int hashCode() {
        return Objects.hash(renderScript);
    }
}
