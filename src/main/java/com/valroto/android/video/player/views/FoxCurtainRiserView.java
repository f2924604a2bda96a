/*
 * Presents a pre-playback curtain made of a key art image and a shutter view, both taken from an
 * inflatable layout that a layout attribute can swap out. Key art is stored by initKeyArtImage and
 * loaded by showKeyArtImage through one shared Glide request manager, with either a crop-and-blur
 * or a center-inside transformation. The shutter is shown, hidden or faded through view
 * animations, and a fade-out ends by hiding it. Each public method first checks that its child
 * view was found, so a layout without the expected ids turns those calls into no-ops.
 */
package com.valroto.android.video.player.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.valroto.android.video.player.R;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Our implementation of the CurtainRiserView, which implements a KeyArtImage image, and a Shutter view.
 */

public class FoxCurtainRiserView extends ConstraintLayout implements
        FoxPlayerDeviceViewUI.FoxCurtainRiserViewUI,
        FoxPlayerDeviceViewUI.FoxCurtainRiserViewUI.ShutterViewUI {
    /**
     * Set only by initKeyArtImage; each later key art load and both log messages read whatever URL
     * it holds at that moment.
     */
    private String keyArtImageUrl;

    /**
     * Bound to the constructor's context and reused for every key art load, and for clearing the
     * previous request on the same ImageView.
     */
    private final RequestManager glide;

    private final ImageView keyArtImageView;
    private final FoxShutterView shutterView;

    /**
     * Built once and shared by every blurred load, rather than being recreated on each
     * showKeyArtImage call.
     */
    private final ImageBlurTransformation imageBlurTransformation;

    /**
     * Constructs an instance with showKeyArtImage(boolean) and
     * {@link FoxPlayerDeviceViewUI.FoxCurtainRiserViewUI.ShutterViewUI#showShutter(boolean)}  View
     * bindings
     * to the @layout/fox_curtain_riser_view.xml or customized layout file.
     * <p>
     * See {@link com.valroto.android.video.player.R.styleable#FoxCurtainRiserView}
     * </p>
     *
     * @param context      Context
     * @param attrsGroup   AttributeSet
     */
    public FoxCurtainRiserView(Context context, AttributeSet attrsGroup) {
        super(context, attrsGroup);

        // Default layout, which the curtain_layout_id attribute may replace; a replacement needs
        // views with the keyart_image and fox_shutter_view ids, otherwise the lookups below return
        // null and the null-guarded methods do nothing.
        int layoutId = R.layout.fox_curtain_riser_view;
        if (null != attrsGroup) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrsGroup, R.styleable.FoxCurtainRiserView,
                    0, 0);
            try {
                layoutId = typedArray.getResourceId(R.styleable.FoxCurtainRiserView_curtain_layout_id,
                        layoutId);
            } finally {
                // Recycling in finally returns the TypedArray even when reading the attribute
                // throws.
                typedArray.recycle();
            }
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        // With this view as the root, the inflated children are attached directly to this
        // ConstraintLayout, which the findViewById calls below then search.
        inflater.inflate(layoutId, this);

        keyArtImageView = findViewById(R.id.keyart_image);
        shutterView = findViewById(R.id.fox_shutter_view);

        this.glide = Glide.with(context);
        imageBlurTransformation = new ImageBlurTransformation(context);
    }

    /**
     * Load the KeyArt Image into the keyArtImageView target, with optional Transformations parameter.
     *
     * @param transformations transformations applied when the first one is not null
     */
    private void loadKeyArtImageIntoTarget(BitmapTransformation... transformations) {
        // Clearing first cancels any earlier request for the same ImageView, so a slower earlier
        // load cannot land on top of the new one.
        this.glide.clear(this.keyArtImageView);
        RequestBuilder<Drawable> glideRequest = this.glide.load(keyArtImageUrl)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    private static final String TAG = "FoxPlayerView";

                    @Override
                    public boolean onLoadFailed(GlideException q2, Object model, Target<Drawable> target,
                                                boolean isFirstResource) {
                        Log.w(TAG, String.format("%s loading logo image failed to load", keyArtImageUrl));
                        Log.w(TAG, "Glide Load failed", q2);

                        if (q2 != null) {
                            q2.logRootCauses(TAG);
                        }

                        // Returning false only logs and lets Glide carry on with its normal
                        // failure handling for the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        Log.d(TAG, String.format("%s logo image loaded successfully", keyArtImageUrl));

                        return false;
                    }
                });

        // Transformations are applied only when the first one is non-null. For example, the
        // blurred path passes CenterCrop and then the blur, applied in that order so the blur
        // works on the cropped bitmap; the unblurred path passes only CenterInside.
        if (null != transformations
                && 0 < transformations.length
                && null != transformations[0]) {
            glideRequest.transform(transformations);
        }

        glideRequest.into(this.keyArtImageView);
    }

    /**
     * Set Curtain Riser Shutter Image View Fade In animation
     */
    @Override
    public void fadeInShutter(long millis) {
        if (null != this.shutterView) {
            // set animation
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
            // This overrides whatever duration the fade_in resource declares, so the caller's
            // millis decides how long the fade lasts.
            animation.setDuration(millis);
            this.shutterView.startAnimation(animation);

            // set animation listener
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clearing the finished animation leaves the shutter with its normal,
                    // unanimated appearance.
                    shutterView.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
        }
    }

    /**
     * Set Curtain Riser Shutter Image View Fade Out animation
     */
    @Override
    public void fadeOutShutter(long millis, final boolean removeControls) {
        if (null != this.shutterView) {
            // set animation
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
            animation.setDuration(millis);
            this.shutterView.startAnimation(animation);

            // set animation listener
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    shutterView.clearAnimation();
                    // View animations do not change the view's real alpha, so clearing the
                    // animation alone would bring the shutter back at full opacity; hiding it
                    // keeps it invisible once the fade-out is done.
                    showShutter(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
        }
    }

    /**
     * Set the KeyArt Image, and optional image blur in the KeyArt Image ImageView.
     *
     * @param url     key art image url
     * @param hasBlur whether the image is blurred
     */
    @Override
    public void initKeyArtImage(String url, boolean hasBlur) {
        this.keyArtImageUrl = url;
        showKeyArtImage(true, hasBlur);
    }

    /**
     * Set Curtain Riser Shutter Network Logo
     */
    @Override
    public void setShutterNetworkLogo(Context context, String logoUrl) {
        if (null != this.shutterView) {
            // Any running fade is stopped before the logo changes, so the new logo is not shown
            // partway through an old animation.
            this.shutterView.clearAnimation();
            this.shutterView.setShutterNetworkLogo(context, logoUrl);
        }
    }

    /**
     * Show the KeyArt Image
     */
    @Override
    public void showKeyArtImage(boolean keyArtImage, boolean hasBlur) {
        if (null != this.keyArtImageView) {
            // When this is false, no request is made and only the visibility below changes, to
            // GONE.
            if (keyArtImage) {
                if (hasBlur) {
                    // enable visual blur
                    loadKeyArtImageIntoTarget(
                            new CenterCrop(),
                            this.imageBlurTransformation
                    );
                } else {
                    // disable any blur
                    loadKeyArtImageIntoTarget(
                            new CenterInside()
                    );
                }
            }
            // Visibility is set right after the load starts, whether or not that load later
            // succeeds.
            this.keyArtImageView.setVisibility(keyArtImage
                    ? VISIBLE
                    : GONE);
        }
    }

    /**
     * Set Curtain Riser Shutter Image View visibility
     */
    @Override
    public void showShutter(boolean isVisible) {
        if (null != this.shutterView) {
            this.shutterView.setVisibility(isVisible
                    ? VISIBLE
                    : GONE);
        }
    }
}
