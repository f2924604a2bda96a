/*
 * View whose opacity is capped by a maximum read from styled attributes. Every setAlpha call, from
 * code or from an animation, passes through the clamp below.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import tv.belsario.R;

public class DimmerLayer extends View {

    private float alphaMax;

    public DimmerLayer(Context context) {
        this(context, null);
    }

    public DimmerLayer(Context context, AttributeSet attrs) {
        // Falls back to the theme's vzb_dimmerLayerStyle, so a theme can set alphaMax for every
        // dimmer.
        this(context, attrs, R.attr.vzb_dimmerLayerStyle);
    }

    public DimmerLayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray =
                context.obtainStyledAttributes(
                        attrs, R.styleable.VZBDimmerLayer, defStyle, 0);

        // Defaults to 0 when no style sets it; setAlpha then clamps any value of 0 or more to 0,
        // so the view stays fully transparent.
        alphaMax = typedArray.getFloat(R.styleable.VZBDimmerLayer_vzb_alphaMax, 0.0f);

        typedArray.recycle();
    }

    public float getAlphaMax() {
        return alphaMax;
    }

    @Override
    public void setAlpha(float alpha) {
        // Only the upper bound is enforced: with alphaMax 0.6, setAlpha(1.0) gives 0.6, while
        // setAlpha(0.3) stays 0.3.
        alpha = Math.min(alpha, alphaMax);
        super.setAlpha(alpha);
    }

}
