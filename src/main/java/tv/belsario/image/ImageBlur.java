/*
 * Makes a smaller, blurred copy of a bitmap. The input is scaled to 40% of its width and height,
 * then blurred with RenderScript's built-in Gaussian blur.
 */
package tv.belsario.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class ImageBlur {

    private static final float DOWNSCALE_FACTOR = 0.4f;
    private static final float BLUR_RADIUS = 7.5f;

    public static Bitmap blurBitmap(Context context, Bitmap bitmap){


        // Rounding the scaled size means a 1000x600 input becomes 400x240. Passing false skips
        // bilinear filtering when scaling.
        Bitmap bmp = Bitmap.createScaledBitmap(bitmap,
                Math.round(bitmap.getWidth() * DOWNSCALE_FACTOR),
                Math.round(bitmap.getHeight() * DOWNSCALE_FACTOR),
                false);
        // The output starts as a copy of the scaled bitmap, so both allocations share one size and
        // pixel format.
        Bitmap outputBitmap = Bitmap.createBitmap(bmp);

        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, bmp);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

        theIntrinsic.setRadius(BLUR_RADIUS);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        // The blur writes into the output allocation, so its pixels must be copied back into the
        // bitmap before the RenderScript objects are destroyed.
        tmpOut.copyTo(outputBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();

        return outputBitmap;
    }
}
