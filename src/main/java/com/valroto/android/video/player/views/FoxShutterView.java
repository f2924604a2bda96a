/*
 * Inflates a shutter layout into this ConstraintLayout and keeps its shutter_image view so a
 * network logo can be loaded into it later. The layout comes from the shutter_layout_id styled
 * attribute, or is fox_shutter_view when that attribute or the AttributeSet is absent.
 * setShutterNetworkLogo loads the image through Glide with automatic disk caching. Its listener
 * only logs the outcome and returns false, so Glide still applies the result to the view itself.
 */
package com.valroto.android.video.player.views;

import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.valroto.android.video.player.R;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import android.util.Log;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.load.DataSource;

/**
 * This is a simple custom ConstraintLayout that will automatically inflate a shutter view style XML layout
 * if provided. If no xml layout id is provided then the default shutter view layout is inflated.
 * The shutter image of the layout displays the Network logo.
 */
public class FoxShutterView extends ConstraintLayout
        implements FoxPlayerDeviceViewUI.FoxCurtainRiserViewUI.ShutterViewUI {

    /**
     * Null when the inflated layout has no view with id shutter_image; setShutterNetworkLogo then
     * does nothing.
     */
    private final ImageView shutterImageView;

    public FoxShutterView(@NonNull Context context, @Nullable AttributeSet attrs){
        // Passes 0 as defStyleAttr, so no theme default style is applied.
        this(context, attrs, 0);
    }

    public FoxShutterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int layoutResourceId = R.layout.fox_shutter_view;

        // Null attrs, as when the view is built in code, keeps the default layout.
        if (attrs != null) {
            final TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.FoxShutterView, 0, 0);
            try {
                // When the attribute is not set, getResourceId returns the fallback passed in,
                // fox_shutter_view.
                layoutResourceId = styledAttrs.getResourceId(R.styleable.FoxShutterView_shutter_layout_id, layoutResourceId);
            } finally {
                // The TypedArray is recycled in finally, so it is released even if the lookup
                // throws.
                styledAttrs.recycle();
            }
        }

        //inflating our shutter view xml layout provided via the shutter_layout_id attribute
        LayoutInflater.from(context)
                .inflate(layoutResourceId, this);

        // Lookup has to follow inflation, because the layout is attached to this view as its
        // parent.
        shutterImageView = findViewById(R.id.shutter_image);
    }

    @Override
    public void setShutterNetworkLogo(Context context, String imageUrl) {

        // Glide.with on an Application ties the request to the application lifecycle instead of an
        // activity's. This check runs before the null checks, so the wrong context throws even
        // when imageUrl is null.
        if (!(context instanceof Application)) {
            throw new IllegalArgumentException("Context Argument must be an instance of Application");
        }


        // A null URL or missing image view is skipped silently, leaving whatever image is already
        // shown.
        if (imageUrl != null && shutterImageView != null) {

            Glide.with(context)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e,
                                                    Object model,
                                                    @NonNull Target<Drawable> target,
                                                    boolean isFirstResource) {
                            Log.i("FoxShutterView", String.format("%s loading logo image failed to load", imageUrl));
                            Log.e("FoxShutterView", "Glide Load failed", e);
                            if(e != null)
                                e.logRootCauses("FoxShutterView");
                            // Returning false lets Glide go on with its normal failure handling on
                            // the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(@NonNull Drawable resource,
                                                       Object model,
                                                       Target<Drawable> target,
                                                       @NonNull DataSource dataSource,
                                                       boolean isFirstResource) {
                            Log.d("FoxShutterView", String.format("%s logo image loaded successfully", imageUrl));
                            // Returning false lets Glide set the drawable on the image view.
                            return false;
                        }

                    })
                    .into(shutterImageView);
        }
    }
}
