/*
 * Blurs images loaded through Glide with RenderScript's intrinsic blur at a fixed radius. Every
 * instance shares one RenderScript context, created lazily from the application context and kept
 * for the life of the process. Because of that shared context, equality, hash and the constant
 * disk cache key all treat instances as the same transformation. Each transform copies the source
 * into a mutable ARGB_8888 bitmap, blurs it in place and frees its per-call native objects.
 */
package com.valroto.android.video.player.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;
import java.util.Objects;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class ImageBlurTransformation extends BitmapTransformation {
    /**
     * ScriptIntrinsicBlur accepts radii above 0 up to 25, so this is the strongest blur it allows.
     */
    private static final float BLUR_RADIUS = 25f;
    private static RenderScript sharedRenderScript;
    private final RenderScript renderScript;

    public ImageBlurTransformation(@NonNull Context context) {
        renderScript = obtainRenderScript(context);
    }

    /**
     * Synchronized so that concurrent constructors create only one context. The application
     * context is used so the shared context does not hold on to an Activity.
     */
    private static synchronized RenderScript obtainRenderScript(@NonNull Context context) {
        if (sharedRenderScript == null) {
            sharedRenderScript = RenderScript.create(context.getApplicationContext());
        }
        return sharedRenderScript;
    }

    /**
     * Two instances are equal only when they share the same RenderScript; all instances share
     * one process-wide RenderScript, so they compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ImageBlurTransformation that = (ImageBlurTransformation) o;
        return Objects.equals(renderScript, that.renderScript);
    }

    @Override
    public int hashCode() {
        return Objects.hash(renderScript);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The mutable ARGB_8888 copy matches the U8_4 element used by the blur, and leaves the
        // source bitmap unchanged.
        Bitmap bitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true);

        Allocation input = Allocation.createFromBitmap(
                renderScript, bitmap, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED
        );
        Allocation output = Allocation.createTyped(renderScript, input.getType());
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

        scriptIntrinsicBlur.setInput(input);
        scriptIntrinsicBlur.setRadius(BLUR_RADIUS);
        scriptIntrinsicBlur.forEach(output);
        // Writes the blurred pixels back into the copy, which becomes the result.
        output.copyTo(bitmap);

        // Frees the per-call script and allocations; the shared RenderScript stays alive for later
        // calls.
        scriptIntrinsicBlur.destroy();
        output.destroy();
        input.destroy();

        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // A fixed key gives every instance the same cache entry, consistent with equals.
        messageDigest.update("blur transformation".getBytes());
    }
}
