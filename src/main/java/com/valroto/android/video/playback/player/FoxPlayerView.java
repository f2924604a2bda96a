/*
 * Wraps an ExoPlayer PlayerView with overlay controls: the constructor looks up optional child
 * views from the inflated layout, hooks each clickable one to a set of listeners, and applies
 * visibility settings from XML attributes. Callers register through the add and remove methods,
 * and each click or switch toggle is passed on to every registered listener. A shutter image and a
 * key art image sit over the video and are loaded with Glide; showKeyArtImage loads whatever URL
 * initKeyArtImage last stored. Fading the shutter out also hides the key art unless the audio-only
 * switch is on, and window insets become guideline offsets for the edge controls.
 */
package com.valroto.android.video.playback.player;

import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.mediarouter.app.MediaRouteButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valroto.android.video.playback.R;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.HashSet;
import java.util.Set;

/**
 * An extension of {@link PlayerView} that implements {@link FoxPlayerDeviceViewUI}
 */
public class FoxPlayerView extends PlayerView implements FoxPlayerDeviceViewUI {



    /**
     * Listeners for each control are held in hash sets, so adding the same listener twice
     * registers it once, and the order in which listeners are notified is not defined.
     */
    private Set<OnFullScreenClickedListener> fullScreenClickedListeners = new HashSet<>();
    private Set<OnBackButtonClickedListener> backButtonClickedListeners = new HashSet<>();
    private Set<OnClosedCaptioningClickedListener> closedCaptioningClickedListeners = new HashSet<>();
    private Set<OnMuteButtonClickedListener> muteButtonClickedListeners = new HashSet<>();
    private Set<OnAudioSwitchToggledListener> audioSwitchToggledListeners = new HashSet<>();

    /**
     * Guidelines moved by onApplyWindowInsets so that controls constrained to them stay clear of
     * the system bars.
     */
    private final Guideline leftEdgeGuideline;
    private final Guideline rightEdgeGuideline;
    private final Guideline topEdgeGuideline;
    private final TextView title;
    private final TextView subTitle;
    /**
     * Looked up inside the exo_shutter group rather than directly on this view; it is null when
     * that group is missing from the layout.
     */
    private final ImageView shutterImageView;
    private final ImageView closedCaptioningImage;
    private final ImageView muteButtonImage;
    private final Switch audioOnlySwitch;
    private final ImageView fullScreenImage;
    private final ImageView backButtonImage;
    private final View bufferingView;
    private final FoxPlayerControllerView playerControlView;
    private final FoxPlayerDebugView debugView;
    private final ImageView keyArtImageView;
    private final RequestManager glide;

    /**
     * Last URL passed to initKeyArtImage; every showKeyArtImage(true, ...) reloads from this
     * value.
     */
    @Nullable
    private String keyArtImageUrl;
    /**
     * A single blur transformation instance, reused by every blurred key art load.
     */
    @NonNull
    private final ImageBlurTransformation imageBlurTransformation;
    private final MediaRouteButton castButton;

    /**
     * Lookups below run after super has inflated the layout, and every child is optional: a view
     * missing from the layout leaves its field null and gets no handler, and most setters check
     * for null before touching it.
     */
    public FoxPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);



        // Show the controller automatically
        showController();

        // Find our child views
        leftEdgeGuideline = findViewById(R.id.guideline_left_edge);
        rightEdgeGuideline = findViewById(R.id.guideline_right_edge);
        topEdgeGuideline = findViewById(R.id.guideline_top_edge);
        title = findViewById(R.id.txt_title);
        subTitle = findViewById(R.id.txt_subtitle);

        // CLOSED CAPTIONING
        closedCaptioningImage = findViewById(R.id.image_captions);
        // A click notifies every registered captions listener; the icon itself is not changed
        // here, since callers set it through setClosedCaptioning.
        if (closedCaptioningImage != null) {
            closedCaptioningImage.setOnClickListener(v ->
                    {
                        for (OnClosedCaptioningClickedListener listener : closedCaptioningClickedListeners)
                            listener.onClosedCaptioningClicked();
                    }
            );
        }

        //MUTE BUTTON
        muteButtonImage = findViewById(R.id.image_mute);
        if (muteButtonImage != null) {
            muteButtonImage.setOnClickListener(v -> {
                        for (OnMuteButtonClickedListener listener : muteButtonClickedListeners) {
                            listener.onMuteButtonClicked();
                        }
                    }
            );
        }

        // AUDIO SWITCH
        audioOnlySwitch = findViewById(R.id.audio_switch);
        if(audioOnlySwitch != null) {
           // Fires on user toggles and on programmatic ones such as toggleAudioSwitch, passing the
           // new checked state to each listener.
           audioOnlySwitch.setOnCheckedChangeListener ((buttonView, isChecked) -> {
               for (OnAudioSwitchToggledListener listener : audioSwitchToggledListeners)
                   listener.onAudioSwitchToggled(isChecked);
           });
        }

        // FULL SCREEN
        fullScreenImage = findViewById(R.id.image_full_screen);
        if (fullScreenImage != null) {
            fullScreenImage.setOnClickListener(v -> {
                for (OnFullScreenClickedListener listener : fullScreenClickedListeners)
                    listener.onFullScreenClicked();
            });
        }

        // BACK
        backButtonImage = findViewById(R.id.player_back_button);
        if (backButtonImage != null) {
            backButtonImage.setOnClickListener(v -> {
                for (OnBackButtonClickedListener listener : backButtonClickedListeners)
                    listener.onBackButtonClicked();
            });
        }
        // DEBUG VIEW
        debugView = findViewById(R.id.debug_view);

        bufferingView = findViewById(R.id.exo_buffering);

        // Exo controller
        playerControlView = findViewById(R.id.exo_controller);

        ViewGroup exoShutterViewGroup = findViewById(R.id.exo_shutter);
        if (exoShutterViewGroup != null) {
            shutterImageView = exoShutterViewGroup.findViewById(R.id.shutter_image);
        } else {
            shutterImageView = null;
        }

        // Keyart
        keyArtImageView = findViewById(R.id.keyart_image);

        //Cast button
        castButton = findViewById(R.id.media_route_item);

        // Defaults used when no attributes are given or an attribute is absent: the back and
        // captions buttons are shown and the cast button is hidden.
        boolean showBackButton = true;
        boolean showClosedCaptioningButton = true;
        boolean showCastButton = false;
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FoxPlayerView, 0, 0);
            try {
                showBackButton = a.getBoolean(R.styleable.FoxPlayerView_show_back_button, true);
                showClosedCaptioningButton = a.getBoolean(R.styleable.FoxPlayerView_show_cc_button, true);
                showCastButton = a.getBoolean(R.styleable.FoxPlayerView_show_cast_button, false);
            } finally {
                // Recycled in finally so the styled attribute array is released even if reading a
                // value throws.
                a.recycle();
            }
        }

        // Applied only after all lookups, so the setters see the views that were found.
        setShowCastButton(showCastButton);
        setShowBackButton(showBackButton);
        setShowClosedCaptioningButton(showClosedCaptioningButton);

        // Created last; only the key art load uses this manager, while the shutter load builds its
        // own from the application context.
        this.glide = Glide.with(context);
        this.imageBlurTransformation = new ImageBlurTransformation(context);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setTitle(String title) {
        // A null title is ignored and leaves the previous text on screen.
        if (title != null)
            this.title.setText(title);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSubTitle(String subTitle) {
        if (subTitle != null)
            this.subTitle.setText(subTitle);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setShutterImage(Context applicationContext, String logoImageUrl) throws IllegalArgumentException {
        // Only an Application context is accepted, so Glide ties this request to the application
        // lifecycle rather than to an activity; any other context throws before anything loads. A
        // null URL or a missing shutter view skips the load.
        if (applicationContext instanceof Application) {

            if (logoImageUrl != null && shutterImageView != null) {
                // make sure we are not animating.
                shutterImageView.clearAnimation();

                // DiskCacheStrategy.ALL caches both the fetched data and the decoded result, so a
                // repeat load of the same logo can skip the network.
                Glide.with(applicationContext).load(logoImageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
                    private static final String TAG = "FoxPlayerView";

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Log.w(TAG, String.format("%s loading logo image failed to load", logoImageUrl));
                        Log.w(TAG, "Glide Load failed", e);
                        if (e != null) {
                            e.logRootCauses(TAG);
                        }
                        // Returning false lets Glide go on with its default failure handling on
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Log.d(TAG, String.format("%s logo image loaded successfully", logoImageUrl));
                        // Returning false lets Glide set the drawable on the shutter view itself.
                        return false;
                    }
                }).into(shutterImageView);
            }
        } else {
            throw new IllegalArgumentException("Context Argument must be an instance of Application");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showShutterImage(boolean shutterVisible) {
        if (shutterImageView != null) {
            shutterImageView.setVisibility(shutterVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void fadeInShutterImage(long durationMillis) {
        if (shutterImageView != null) {
            // The fade resource supplies the animation, but its duration is replaced by the
            // caller's value, for example 500 ms.
            final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
            animation.setDuration(durationMillis);
            shutterImageView.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clearing the finished animation leaves the view drawn at its own state
                    // instead of the animation's last frame.
                    shutterImageView.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) { }
            });
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void fadeOutShutterImage(long durationMillis) {
        if (shutterImageView != null) {
            final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
            animation.setDuration(durationMillis);
            shutterImageView.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clearing alone would snap the faded view back to visible, so the shutter is
                    // also set to GONE.
                    shutterImageView.clearAnimation();
                    showShutterImage(false);
                    // The key art is hidden too, unless the audio-only switch exists and is
                    // checked, in which case it is left showing.
                    if(audioOnlySwitch == null || !audioOnlySwitch.isChecked()) showKeyArtImage(false, false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) { }
            });
        }
    }

    /**
     * The URL is stored before showing, so the load in showKeyArtImage picks it up; later calls to
     * showKeyArtImage alone reuse this stored value.
     */
    @Override
    public void initKeyArtImage(@Nullable final String keyArtImageUrl, boolean blur) {
        this.keyArtImageUrl = keyArtImageUrl;

        showKeyArtImage(true, blur);
    }

    @Override
    public void showKeyArtImage(boolean showKeyArt, boolean blur) {
        if (keyArtImageView != null) {
            // Each show starts a fresh load, so calling this again with a different blur flag
            // reloads the image with the new transformations.
            if (showKeyArt) {
                // If we need to apply a blur to the keyart image, then do so, otherwise just center it inside
                loadKeyArtImageIntoTarget(blur
                        ? new BitmapTransformation[]{new CenterCrop(), imageBlurTransformation}
                        : new BitmapTransformation[]{new CenterInside()});
            }

            // Visibility is set even when showKeyArt is false; no load starts then, and the last
            // image stays in the view, only hidden.
            keyArtImageView.setVisibility(showKeyArt ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clearVideo() {

        // The cast assumes the player's video surface is a SurfaceView; a null surface skips the
        // clear.
        SurfaceView surfaceView = (SurfaceView)getVideoSurfaceView();
        if (surfaceView != null) {
            SurfaceHolder surfaceViewHolder = surfaceView.getHolder();
            if (surfaceViewHolder != null) {
                // lockCanvas returns null when the surface is not ready, in which case nothing is
                // drawn.
                Canvas captureCanvas = surfaceViewHolder.lockCanvas();
                if (captureCanvas != null) {
                    // CLEAR mode sets every pixel to transparent instead of blending, and posting
                    // the canvas replaces the last video frame with the empty one.
                    captureCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    surfaceViewHolder.unlockCanvasAndPost(captureCanvas);
                }
            }
        }
    }

    @Override
    public FoxPlayerControllerView getController() {
        return playerControlView;
    }

    @Override
    public FoxPlayerDebugView getDebugView() {
        return debugView;
    }

    @Override
    public void showBuffering(boolean shouldBeShown) {
        if (bufferingView != null) {
            bufferingView.setVisibility(shouldBeShown ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void addFullScreenClickedListener(OnFullScreenClickedListener listener) {
        // Null listeners are ignored, and the set drops duplicates.
        if (fullScreenClickedListeners != null && listener != null) {
            fullScreenClickedListeners.add(listener);
        }
    }

    @Override
    public void removeFullScreenClickedListener(OnFullScreenClickedListener listener) {
        if (fullScreenClickedListeners != null && listener != null) {
            fullScreenClickedListeners.remove(listener);
        }
    }

    @Override
    public void setFullScreen(@NonNull Context context, boolean isFullscreen) {
        // Shows the close icon while in full screen and the open icon otherwise; the button's
        // visibility is left as it is.
        if (isFullscreen) {
            fullScreenImage.setImageDrawable(getContext().getDrawable(R.drawable.player_vector_ic_fullscreen_close));
        } else {
            fullScreenImage.setImageDrawable(context.getDrawable(R.drawable.player_vector_ic_fullscreen_open));
        }
    }

    @Override
    public void setShowFullScreenButton(boolean isVisible) {
        // GONE takes the button out of layout, so views constrained to it move into the freed
        // space.
        if (fullScreenImage != null) {
            fullScreenImage.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void addBackButtonClickedListener(OnBackButtonClickedListener listener) {
        if (backButtonClickedListeners != null && listener != null) {
            backButtonClickedListeners.add(listener);
        }
    }

    @Override
    public void removeBackButtonClickedListener(OnBackButtonClickedListener listener) {
        if (backButtonClickedListeners != null && listener != null) {
            backButtonClickedListeners.remove(listener);
        }
    }

    @Override
    public void setShowBackButton(boolean isVisible) {
        if (backButtonImage != null) {
            backButtonImage.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void setShowCastButton(boolean isVisible) {
        if (castButton != null) {
            castButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setShowMuteButton(boolean isVisible) {
        if (muteButtonImage != null) {
            muteButtonImage.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void addAudioOnlyToggledListener(OnAudioSwitchToggledListener listener) {
        if (audioSwitchToggledListeners != null && listener != null) {
            audioSwitchToggledListeners.add(listener);
        }
    }

    @Override
    public void removeAudioOnlyToggledListener(OnAudioSwitchToggledListener listener) {
        if (audioSwitchToggledListeners != null && listener != null) {
            audioSwitchToggledListeners.remove(listener);
        }
    }

    @Override
    public void setShowAudioSwitch(boolean isVisible) {
        if (audioOnlySwitch != null) {
            audioOnlySwitch.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void addMuteClickedListener(OnMuteButtonClickedListener listener) {
        if (muteButtonClickedListeners != null && listener != null) {
            muteButtonClickedListeners.add(listener);
        }
    }

    @Override
    public void removeMuteClickedListener(OnMuteButtonClickedListener listener) {
        if (muteButtonClickedListeners != null && listener != null) {
            muteButtonClickedListeners.remove(listener);
        }
    }

    @Override
    public void addClosedCaptioningClickedListener(OnClosedCaptioningClickedListener listener) {
        if (closedCaptioningClickedListeners != null && listener != null) {
            closedCaptioningClickedListeners.add(listener);
        }
    }

    @Override
    public void removeClosedCaptioningClickedListener(OnClosedCaptioningClickedListener listener) {
        if (closedCaptioningClickedListeners != null && listener != null) {
            closedCaptioningClickedListeners.remove(listener);
        }
    }

    @Override
    public void setShowClosedCaptioningButton(boolean isVisible) {
        if (closedCaptioningImage != null) {
            // Uses INVISIBLE rather than GONE, so a hidden captions button keeps its space and
            // other controls do not shift.
            closedCaptioningImage.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void setClosedCaptioning(Context context, boolean isClosedCaptioningOn) {
        // A null context leaves the icon as it was.
        if (context != null) {
            if (isClosedCaptioningOn) {
                closedCaptioningImage.setImageDrawable(context.getDrawable(R.drawable.player_vector_ic_cc_on));
            } else {
                closedCaptioningImage.setImageDrawable(context.getDrawable(R.drawable.player_vector_ic_cc_off));
            }
        }
    }

    @Override
    public void setUseTorleRio(boolean isUsingTorleRio) {
        // The TorleRio view comes from the controller; if the controller or that view is missing,
        // nothing changes, including the title and subtitle.
        FoxPlayerControllerView controllerView = playerControlView;

        if (controllerView != null) {
            ViewGroup torleRioView = controllerView.getTorleRioView();

            if (torleRioView != null) {
                torleRioView.setVisibility(isUsingTorleRio ? View.VISIBLE : View.GONE);

                // Don't show the title/subtitle
                title.setVisibility(isUsingTorleRio ? View.GONE : View.VISIBLE);
                subTitle.setVisibility(isUsingTorleRio ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {

        // Each system bar inset becomes a guideline offset; for example a 48 px left inset places
        // the left guideline 48 px from the start. The bottom inset is not applied.
        leftEdgeGuideline.setGuidelineBegin(insets.getSystemWindowInsetLeft());
        rightEdgeGuideline.setGuidelineEnd(insets.getSystemWindowInsetRight());
        topEdgeGuideline.setGuidelineBegin(insets.getSystemWindowInsetTop());


        // Return this with all insets consumed so that they don't propagate
        // down the view hierarchy
        return insets.consumeSystemWindowInsets();
    }

    /**
     * Only an exact zero volume shows the muted icon; a volume of 0.01 already shows the unmuted
     * one.
     */
    public void setMuteButtonDrawable(float volume){
        if(volume == 0){
            muteButtonImage.setImageResource(R.drawable.ic_muted_combine);
        }else{
            muteButtonImage.setImageResource(R.drawable.ic_unmuted_combine);
        }
    }

    /**
     * Flips the switch only when isEnabled is true; a false argument leaves the switch as it is
     * rather than unchecking it. The flip goes through the switch's change listener, so audio-only
     * listeners are notified.
     */
    public void toggleAudioSwitch(boolean isEnabled){
        if (isEnabled) {
            audioOnlySwitch.toggle();
        }
    }

    /**
     * Cancels any earlier key art request on the view first, so an older load still in flight
     * cannot overwrite the new image.
     */
    private void loadKeyArtImageIntoTarget(@Nullable BitmapTransformation... transformations) {
        glide.clear(keyArtImageView);

        // The request reads the stored keyArtImageUrl, not a parameter, so the URL must be set
        // through initKeyArtImage beforehand.
        RequestBuilder<Drawable> requestBuilder = glide.load(keyArtImageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    private static final String TAG = "FoxPlayerView";

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Log.w(TAG, String.format("%s loading logo image failed to load", keyArtImageUrl));
                        Log.w(TAG, "Glide Load failed", e);
                        if (e != null) {
                            e.logRootCauses(TAG);
                        }

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Log.d(TAG, String.format("%s logo image loaded successfully", keyArtImageUrl));
                        return false;
                    }
                });

        // Transformations are applied in array order, so a blurred image is center cropped before
        // it is blurred; an empty array or a null first element loads the image with no
        // transformation.
        if (transformations != null && transformations.length > 0 && transformations[0] != null) {
            requestBuilder.transform(transformations);
        }

        // Starts the request; the image appears in the view when Glide delivers it.
        requestBuilder.into(keyArtImageView);

    }



}
