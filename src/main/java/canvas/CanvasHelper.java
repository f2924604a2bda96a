/*
 * Thin pass-through to Canvas.saveLayerAlpha; the returned save count is the value restoreToCount
 * expects.
 */
package canvas;

import android.graphics.Canvas;

public abstract class CanvasHelper {
    public static int saveLayerAlpha(Canvas canvas, float left, float top, float right, float bottom, int alpha) {
        return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
    }
}
