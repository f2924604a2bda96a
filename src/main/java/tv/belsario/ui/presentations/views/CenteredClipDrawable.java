package tv.belsario.ui.presentations.views;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;

/**
 * Clip drawable that squeezes its wrapped drawable into a horizontal band of fixed height, centred
 * in its bounds.
 */
public class CenteredClipDrawable extends ClipDrawable {

    private Paint paint = new Paint();
    private float height;
    private Rect bounds;

    public CenteredClipDrawable(Drawable d, int fillColor, int gravity,
                         int orientation, float height) {
        super(d, gravity, orientation);
        this.paint.setColor(fillColor);
        this.height = height;
    }

    @Override
    public void draw(Canvas canvas) {
        // get desired bounds
        if (bounds == null || !bounds.equals(getBounds())) {
            // Bounds are computed from the bounds seen at draw time, as a band of the
            // given height centred vertically. Example: bounds 0..40 tall with height 10 gives top
            // 15, bottom 25. Later size changes are picked up because they differ from the band.
            bounds = new Rect(getBounds().left, (int) (getBounds().centerY() - height / 2), getBounds().right, (int) (getBounds().centerY() + height / 2));
            setBounds(bounds);
        }
        super.draw(canvas);

    }

    @Override
    public int getOpacity() {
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
