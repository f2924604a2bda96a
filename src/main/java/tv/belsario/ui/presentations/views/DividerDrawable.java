/*
 * Drawable that paints a solid horizontal line of fixed thickness, centred vertically in its
 * bounds. It replaces GradientDrawable's drawing with a single rectangle in one Paint, whose
 * colour comes from the constructor and whose alpha comes from setAlpha.
 */
package tv.belsario.ui.presentations.views;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;

public class DividerDrawable extends GradientDrawable {
    private float thickness;
    private Paint paint = new Paint();

    public DividerDrawable(int color, float thickness) {
        super();
        paint.setColor(color);
        this.thickness = thickness;
    }

    @Override
    public void draw(Canvas canvas) {
        // Spans the full width and a band of thickness pixels around the vertical centre; for
        // example, bounds with top 0 and bottom 20 and a thickness of 4 paint rows 8 to 12.
        canvas.drawRect(
                getBounds().left,
                getBounds().centerY() - (thickness / 2),
                getBounds().right,
                getBounds().centerY() + (thickness / 2),
                paint);
    }

    @Override
    public int getOpacity() {
        // Only a strip of the bounds is painted, so the rest must be treated as see-through.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

}
