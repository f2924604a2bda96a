/*
 * A RelativeLayout that keeps one full-size image child at index 0, behind any children added
 * later, and fills it from XML attributes or setters. All constructors end in the three-argument
 * one, which builds the child with CENTER_CROP and then applies styled attributes (color, image
 * URL, drawable resource) and finally android:scaleType. The public setters forward to the child
 * image view.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import tv.belsario.R;
import tv.belsario.api.BelsarioContext;
import tv.belsario.image.BitmapDecoder;

public class BackgroundLayer extends RelativeLayout {

    private BelsarioImageView imageView;

    /**
     * Indexed by the raw integer value of android:scaleType, so the entry order must match that
     * attribute's enum order.
     */
    private static final ImageView.ScaleType[] SCALE_TYPES = {
            ImageView.ScaleType.MATRIX,
            ImageView.ScaleType.FIT_XY,
            ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_CENTER,
            ImageView.ScaleType.FIT_END,
            ImageView.ScaleType.CENTER,
            ImageView.ScaleType.CENTER_CROP,
            ImageView.ScaleType.CENTER_INSIDE
    };

    /**
     * The standard Android namespace, used to read android:scaleType from the attribute set.
     */
    private static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";

    public BackgroundLayer(Context context) {
        this(context, null);
    }

    public BackgroundLayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackgroundLayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The default style always comes from the theme attribute vzb_backgroundLayerStyle; the
        // defStyle argument is not passed on.
        initView(context, attrs,
                R.attr.vzb_backgroundLayerStyle, 0);
    }

    private void initView(
            Context context, AttributeSet attrs,
            int defStyle, int defStyleResId) {

        imageView = new BelsarioImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        final LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Index 0 keeps the image under children added afterwards, such as those inflated from
        // XML.
        addView(imageView, 0, lp);

        // Runs after the child exists because the attribute handlers write to imageView.
        applyAttributes(context, attrs, defStyle, defStyleResId);
    }

    private void applyAttributes(
            Context context, AttributeSet attrs, int defStyle, int defStyleResId) {

        Resources.Theme theme = context.getTheme();
        TypedArray typedArray =
                theme.obtainStyledAttributes(
                        attrs, R.styleable.VZBBackgroundLayer, defStyle, defStyleResId);

        // Only attributes that carry a value are visited, so unset ones leave the defaults
        // untouched.
        final int count = typedArray.getIndexCount();
        int index;
        for (int i = 0; i < count; ++i) {
            index = typedArray.getIndex(i);

            if (R.styleable.VZBBackgroundLayer_vzb_color == index) {
                // Colors only this layout, unlike setColor, which also colors the child.
                setBackgroundColor(typedArray.getColor(index, Color.TRANSPARENT));
            }
            else if (R.styleable.VZBBackgroundLayer_vzb_imageUrl == index) {
                setImageURL(typedArray.getString(index));
            }
            else if (R.styleable.VZBBackgroundLayer_vzb_drawable == index) {
                setImageResId(typedArray.getResourceId(index, 0));
            }
        }

        // The scale type below is read from the raw attribute set, so the typed array is no longer
        // needed here.
        typedArray.recycle();

        // Views created from code have no attribute set
        final int scaleType = attrs != null
                ? attrs.getAttributeIntValue(ANDROID_NAMESPACE, "scaleType", -1)
                : -1;
        // The value -1 means the attribute is absent and CENTER_CROP stays;
        // android:scaleType="fitCenter" gives 3, which maps to FIT_CENTER.
        if (scaleType >= 0) {
            imageView.setScaleType(SCALE_TYPES[scaleType]);
        }
    }

    /**
     * Decodes at screen size to limit memory; nothing is set when the Belsario context has no
     * Context yet.
     */
    private void setImageResId(int imageResId) {
        // Uses the shared Belsario context rather than this view's context.
        Context ctx = BelsarioContext.getInstance().getContext();
        if (ctx != null) {
            Resources resources = ctx.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            // The decode target is the full display, for example 1080 by 1920 pixels on such a
            // screen.
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            imageView.setImageBitmap(
                    BitmapDecoder.decode(resources, imageResId, width, height));
        }

    }

    public void setColor(int color) {
        // The child is colored too, because it covers the whole layout.
        imageView.setBackgroundColor(color);
        setBackgroundColor(color);
    }

    public void setImageDrawable(Drawable image) {
        imageView.setImageDrawable(image);
    }

    public void setImageDrawble(int resId) {
        // Loads the resource directly, without the screen-size decoding that setImageResId does.
        imageView.setImageResource(resId);
    }

    public void setImageURL(String url) {
        imageView.setImageUrl(url);
    }
}
