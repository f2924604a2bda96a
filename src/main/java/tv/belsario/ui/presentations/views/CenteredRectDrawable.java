/*
 * Paints a filled rectangle of fixed size, centred in whatever bounds the drawable is given, in
 * the colour passed to the constructor. The rectangle keeps its width and height at any bounds
 * size, so it can spill outside bounds smaller than itself. Calls to set alpha or a colour filter
 * are accepted but change nothing.
 */
package tv.belsario.ui.presentations.views;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class CenteredRectDrawable extends Drawable {

    private Paint paint = new Paint();
    private float width;
    private float height;

    /**
     * The argument order is colour, height, width: height comes before width.
     */
    public CenteredRectDrawable(int color, float height, float width) {
        this.paint.setColor(color);
        this.height = height;
        this.width = width;
    }

    @Override
    public void draw(Canvas canvas) {
        // Left and right edges are both measured from the
        // centre. Example: bounds 0..100, width 20 gives left 40 and right 60.
        canvas.drawRect(getBounds().centerX() - width / 2, getBounds().centerY() - height / 2, getBounds().centerX() + width / 2, getBounds().centerY() + height / 2, paint);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }
}
