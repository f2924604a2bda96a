package com.privoza.delta.videoplayer.utilities;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Crops off all transparent edges of a bitmap.
 * Most PNG images will have padding around them to make the image displayed properly.
 * Since we are presumably loading in our logos into iconography, we want ONLY the logo shown.
 * This class will crop off any remaining edges that are transparent, leaving only the actual logo.
 */
public class TransparentPixelStripTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        // Pixels exactly equal to 0 (fully transparent black) are treated as background.
        Bitmap croppedFrame = cropBitmapToBoundingBox(source, 0);
        return croppedFrame;
    }

    /**
     * Crops the bitmap to a bounding box it maps out for itself.
     * In the interest of picasso's recycling of their bitmaps, we will not do modifications on the source bitmap and instead recreate a new bitmap.
     *
     * @param b               - Bitmap to crop.
     * @param transparentArgb - Base transparent value of the image. Default is 0 but some older png images may be pngs have background fill colors
     *                        so this may change in appearance at some point.
     * @return Cropped bitmap.
     */
    public Bitmap cropBitmapToBoundingBox(final Bitmap b, final int transparentArgb) {
        final int imageWidth = b.getWidth();
        final int imageHeight = b.getHeight();
        int croppedTop = 0, croppedLeft = 0, croppedBottom = 0, croppedRight = 0;

        // One int per pixel, in row-major order: index = row * width + column.
        final int[] pic = new int[imageHeight * imageWidth];
        b.getPixels(pic, 0, imageWidth, 0, 0, imageWidth, imageHeight);

        // The first opaque index in row-major order gives the top row; integer division drops the
        // column.
        for (int y = 0; y < pic.length; ++y) {
            if (pic[y] != transparentArgb) {
                croppedTop = y / imageWidth;
                break;
            }
        }

        // Scans column by column, top to bottom, so the first hit is the leftmost column with
        // content.
        outer:
        for (int y = 0; y < imageWidth; ++y) {
            for (int x = y; x < pic.length; x += imageWidth) {
                if (pic[x] != transparentArgb) {
                    croppedLeft = x % imageWidth;
                    break outer;
                }
            }
        }

        // Counts rows below the last opaque pixel; e.g. height 10, width 4, last hit at index 27
        // gives (40-1-27)/4 = 3.
        for (int y = pic.length - 1; y >= 0; --y) {
            if (pic[y] != transparentArgb) {
                croppedBottom = (pic.length - 1 - y) / imageWidth;
                break;
            }
        }

        // Scans upward by rows from each end index, so the first hit is taken as the rightmost
        // column with content.
        outer:
        for (int y = pic.length - 1; y >= 0; --y) {
            for (int x = y; x >= 0; x -= imageWidth) {
                if (pic[x] != transparentArgb) {
                    croppedRight = imageWidth - (x % imageWidth) - 1;
                    break outer;
                }
            }
        }

        // On a fully transparent image every offset stays 0 and the whole bitmap is kept.
        final Bitmap newImage = Bitmap.createBitmap(b, croppedLeft, croppedTop, imageWidth - croppedLeft - croppedRight, imageHeight - croppedTop - croppedBottom);

        // The source is recycled here, after the copy, as Picasso's Transformation contract
        // requires when a new bitmap is returned.
        if (newImage != b) {
            b.recycle();
        }
        return newImage;
    }

    @Override
    public String key() {
        // Picasso uses this key in its cache key, so it must change if the cropping output
        // changes.
        return "empty_pixel_transformation";
    }
}
