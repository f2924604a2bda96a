/*
 * An overlay shown over a video player that shows a shutter image, title, subtitle, item logo, a
 * headline-logo curtain and two loading spinners, and steps through them as ad playback changes.
 * Ad updates arrive through onAdStateChanged, which toggles the spinners and, when playback state
 * 3 arrives while the ad is active, starts the intro. The intro fades the info views out and the
 * curtain in, and a second after it ends fades both shutter and curtain away. currentState
 * (viewing, intro, nil) decides which spinner setLoadingIndicatorVisibility animates and what
 * onConfigurationChanged rebuilds after it re-inflates the layout.
 */
package com.privoza.delta.videoplayer.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privoza.delta.common.inject.CommonComponentKt;
import app.resources5.AdsPlaybackListener;
import app.resources5.DimenResources;
import app.resources5.DrawableResources;
import app.resources5.LayoutIds;
import app.resources5.PlayerControlsListener;
import videoplayer.StyleIds;
import app.resources5.ViewIds;

import com.privoza.delta.common.Network2;
import com.privoza.delta.commonuilib.imageutil.ImageUrl;
import com.privoza.delta.commonuilib.view.LoaderImageView;

public class ShutterIndicatorView extends ConstraintLayout implements AdsPlaybackListener {

    /**
     * Base horizontal bias for the centre spinner; setLayoutParams adds an offset derived from
     * this view's end margin.
     */
    private static final float DEFAULT_BIAS = 0.504f;
    /**
     * Only exposed through getPercentageLoadedToDismissRiser; nothing else in this class reads the
     * value.
     */
    private static final float PERCENTAGE_LOADED_TO_DISMISS_RISER = 0.85f;

    /**
     * Values held in currentState: viewing shows the static info with the bottom spinner, intro
     * runs the curtain animation with the centre spinner, and nil follows the intro or a disabled
     * intro.
     */
    private static final int VIEWING_SHUTTER_STATE = 100;
    private static final int INTRO_SHUTTER_STATE = 200;
    private static final int NIL_SHUTTER_STATE = 0;

    private LoaderImageView loadingIndicator;
    private LoaderImageView bottomLoadingIndicator;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView itemLogoView;
    private ImageView shutterImageView;
    private ImageView networkLogoCurtain;

    /**
     * Keeps scheduleIntro from posting the intro more than once; onConfigurationChanged clears it
     * to replay the intro on fresh views.
     */
    private boolean introStarted;
    /**
     * When false, scheduleIntro skips the animation and goes straight to the nil state.
     */
    private boolean enabled = true;

    private ViewPropertyAnimator loadingAnimator;
    private ViewPropertyAnimator bottomLoadingAnimator;
    private final androidx.interpolator.view.animation.FastOutSlowInInterpolator interpolator = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();
    private ViewPropertyAnimator shutterAnimator;
    private ViewPropertyAnimator logoCurtainAnimator;
    private ViewPropertyAnimator logoCurtainFadeAnimator;
    private ViewPropertyAnimator titleAnimator;
    private ViewPropertyAnimator subtitleAnimator;
    private ViewPropertyAnimator itemLogoAnimator;

    /**
     * Last target alpha requested of the spinners, so repeated requests return early. It starts at
     * 0f, so the constructor's show request is what runs the first fade-in.
     */
    private float lastLoadingAlpha;
    /**
     * The last ad state is cached so onConfigurationChanged can replay it onto the re-inflated
     * views.
     */
    private boolean active;
    private int state;
    private int playbackState;
    private float percentageLoadedToDismissRiser = PERCENTAGE_LOADED_TO_DISMISS_RISER;
    private int currentState = VIEWING_SHUTTER_STATE;

    private String itemLogoUrl;
    private String imageUrl;
    private String headlineLogoUrl;
    /**
     * Resolved once per instance from the front door's name; Enum.valueOf throws
     * IllegalArgumentException if no Network2 constant has that name.
     */
    private Network2 brand = Network2.valueOf(CommonComponentKt.getCommonComponent(getContext()).getFrontDoorPlugin().getFrontDoor().name());
    private String titleText;
    private String subtitleText;
    private String brandId;

    public ShutterIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShutterIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
        // currentState starts as viewing, so this fades in the bottom spinner when the layout has
        // one, otherwise the centre spinner.
        setLoadingIndicatorVisibility(true);
    }

    /**
     * Runs one second after the intro ends; the shutter fade also clears its drawable when done.
     */
    private void resetAnimations() {
        fadeOutShutter();
        fadeOutLogoCurtain();
    }

    private void clearShutterImage() {
        shutterImageView.setImageDrawable(null);
    }

    /**
     * Runs as the fade starts, so on a fade-in the spinner is already turning while its alpha
     * rises.
     */
    private void onBottomLoaderFadeStart(float alpha) {
        if (alpha == 1f) {
            bottomLoadingIndicator.showSpinner();
        }
    }

    /**
     * The spinner is stopped only once a fade-out has finished, so it keeps turning while it
     * disappears.
     */
    private void onBottomLoaderFadeEnd(float alpha) {
        bottomLoadingAnimator = null;
        if (alpha == 0f) {
            bottomLoadingIndicator.hideSpinner();
        }
    }

    private void onLoaderFadeStart(float alpha) {
        if (alpha == 1f) {
            loadingIndicator.showSpinner();
        }
    }

    private void onLoaderFadeEnd(float alpha) {
        loadingAnimator = null;
        if (alpha == 0f) {
            loadingIndicator.hideSpinner();
        }
    }

    /**
     * Alpha is reset because fadeOutShutter leaves it at 0. A load is started only while the view
     * has no drawable, which holds after clearShutterImage or on a freshly inflated view.
     */
    private void loadShutterImage(String imageUrl) {
        shutterImageView.setAlpha(1f);
        if (shutterImageView.getDrawable() == null && !TextUtils.isEmpty(imageUrl) && getContext() != null) {
            String fixedImageUrl = new ImageUrl.FixedHeightImage(imageUrl, shutterImageView.getHeight()).asWebP().getUrl();
            coil.Coil.imageLoader(getContext()).enqueue(new coil.request.ImageRequest.Builder(getContext())
                    .data(fixedImageUrl)
                    .target(shutterImageView)
                    .placeholder(DrawableResources.bg_black_dimmer)
                    .build());
        }
    }

    /**
     * An empty URL hides the curtain with GONE; otherwise the image is requested as WebP at the
     * height of the headline logo dimension.
     */
    private void loadHeadlineLogo(String headlineLogoUrl) {
        if (TextUtils.isEmpty(headlineLogoUrl)) {
            networkLogoCurtain.setVisibility(GONE);
        } else {
            if (getContext() != null) {
                networkLogoCurtain.setVisibility(VISIBLE);
                final int boundingBoxSize = getContext().getResources().getDimensionPixelSize(DimenResources.collection_headline_logo_size);
                String headlineImageUrl = new ImageUrl.FixedHeightImage(headlineLogoUrl, boundingBoxSize).asWebP().getUrl();
                coil.Coil.imageLoader(getContext()).enqueue(new coil.request.ImageRequest.Builder(getContext())
                        .data(headlineImageUrl)
                        .target(networkLogoCurtain)
                        .build());
            }
        }
    }

    /**
     * The null check covers a layout without this view; alpha is reset because the intro fades it
     * to 0.
     */
    private void loadItemLogo(String itemLogoUrl) {
        if (itemLogoView == null) {
            return;
        }
        if (TextUtils.isEmpty(itemLogoUrl)) {
            itemLogoView.setVisibility(GONE);
        } else {
            if (getContext() != null) {
                itemLogoView.setVisibility(VISIBLE);
                itemLogoView.setAlpha(1f);
                final int boundingBoxSize = getContext().getResources().getDimensionPixelSize(DimenResources.collection_item_logo_size);
                String itemImageUrl = new ImageUrl.FixedHeightImage(itemLogoUrl, boundingBoxSize).asWebP().getUrl();
                coil.Coil.imageLoader(getContext()).enqueue(new coil.request.ImageRequest.Builder(getContext())
                        .data(itemImageUrl)
                        .target(itemLogoView)
                        .build());
            }
        }
    }

    /**
     * Sets the viewing state and puts the info views back at full alpha, undoing the intro's
     * fades. The shutter image loads only when a URL exists and the brand is not FOXNATION;
     * otherwise a dimmer background is set instead.
     */
    private void showStaticState() {
        currentState = VIEWING_SHUTTER_STATE;
        if (!TextUtils.isEmpty(imageUrl) && brand != Network2.FOXNATION) {
            loadShutterImage(imageUrl);
        } else {
            shutterImageView.setBackground(getContext().getResources().getDrawable(DrawableResources.bg_black_dimmer));
        }

        if (titleView != null) {
            titleView.setAlpha(1f);
            if (!TextUtils.isEmpty(titleText) && !brandId.equals("foxnation")) {
                app.ui.instrumentation.ViewInstrumentation.setTextCharSequence(titleView, titleText);
            }
        }

        loadItemLogo(itemLogoUrl);

        loadHeadlineLogo(headlineLogoUrl);

        if (subtitleView != null) {
            subtitleView.setAlpha(1f);
            // An empty subtitle is set to GONE so it takes no layout space.
            if (!TextUtils.isEmpty(subtitleText)) {
                app.ui.instrumentation.ViewInstrumentation.setTextCharSequence(subtitleView, subtitleText);
                subtitleView.setVisibility(VISIBLE);
            } else {
                subtitleView.setVisibility(GONE);
            }
        }
    }

    /**
     * Inflates the layout into this view and binds every view field. onConfigurationChanged calls
     * it again after removeAllViews, so the fields then point to the new views.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater
                .from(context)
                .inflate(LayoutIds.shutter_indicator, this);

        shutterImageView = findViewById(ViewIds.shutter_image_view);
        loadingIndicator = findViewById(ViewIds.loading_indicator_progress);
        titleView = findViewById(ViewIds.text_video_title);
        itemLogoView = findViewById(ViewIds.video_image_network);
        subtitleView = findViewById(ViewIds.text_video_subtitle);
        bottomLoadingIndicator = findViewById(ViewIds.bottom_left_loading_indicator);
        networkLogoCurtain = findViewById(ViewIds.network_logo_curtain);

        TypedArray a = getContext().obtainStyledAttributes(
                attrs,
                StyleIds.VideoControlsView,
                defStyleAttr,
                0
        );
        a.recycle();
    }

    private void fadeOutInfoAndShowCurtain() {
        // currentState is intro at this point, so this fades out the centre spinner.
        setLoadingIndicatorVisibility(false);
        if (titleView != null) {
            titleAnimator = titleView.animate().setInterpolator(interpolator).alpha(0f);
            titleAnimator.start();
        }
        if (subtitleView != null) {
            subtitleAnimator = subtitleView.animate().setInterpolator(interpolator).alpha(0f);
            subtitleAnimator.start();
        }
        if (itemLogoView != null) {
            itemLogoAnimator = itemLogoView.animate().setInterpolator(interpolator).alpha(0f);
            itemLogoAnimator.start();
        }

        // The curtain fades in 200 ms after the info fades begin; its end action moves on to
        // onIntroEnded.
        logoCurtainAnimator = networkLogoCurtain.animate()
                .setInterpolator(interpolator)
                .alpha(1f)
                .setStartDelay(200)
                .withEndAction(this::onIntroEnded);
        logoCurtainAnimator.start();
    }

    /**
     * Stops the spinners without animating, before onConfigurationChanged removes these views.
     */
    private void hideLoadingIndicators() {
        loadingIndicator.hideSpinner();
        if (bottomLoadingIndicator != null) {
            bottomLoadingIndicator.hideSpinner();
        }
    }

    public void fadeOutShutter() {
        // Clearing the drawable after the 200 ms fade lets loadShutterImage fetch again the next
        // time the static state is shown.
        shutterAnimator = shutterImageView.animate().setInterpolator(interpolator).setDuration(200).withEndAction(this::clearShutterImage).alpha(0f);
        shutterAnimator.start();
    }

    public boolean getControlsVisible() {
        return false;
    }

    public void scheduleIntro() {
        // A disabled intro still sets introStarted, so later calls return without doing anything.
        if (!enabled) {
            currentState = NIL_SHUTTER_STATE;
            introStarted = true;
            return;
        }

        if (!introStarted) {
            currentState = INTRO_SHUTTER_STATE;
            introStarted = true;
            // Posting defers the animation to the next pass of the message queue rather than
            // running it inside the caller.
            post(this::fadeOutInfoAndShowCurtain);
        }
    }

    public void setProgress(long position) {
    }

    public void setBufferedProgress(long bufferedPositionMs) {
    }

    public void setDuration(long durationMs) {
    }

    public void setCaptionsEnabled(boolean enableCaptions) {
    }

    public void setFastForwardEnabled(boolean enableFastForward) {
    }

    public void setRewindEnabled(boolean enableRewind) {
    }

    public void setSeekEnabled(boolean enableSeek) {
    }

    @Override
    public void registerListener(PlayerControlsListener listener) {
    }

    @Override
    public void onAdStateChanged(boolean active, int state, int playbackState) {
        this.active = active;
        this.state = state;
        this.playbackState = playbackState;
        // Worked cases: active with playbackState 2 or 1 shows the spinners; active with 3 hides
        // them and schedules the intro; an inactive ad hides them whatever the playback state.
        boolean showLoadingIndicators = active && (playbackState == 2 || playbackState == 1);
        setLoadingIndicatorVisibility(showLoadingIndicators);
        if (playbackState == 3 && active) {
            scheduleIntro();
        }
    }

    public int getCurrentState() {
        return currentState;
    }

    public float getPercentageLoadedToDismissRiser() {
        return percentageLoadedToDismissRiser;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        hideLoadingIndicators();
        removeAllViews();
        init(getContext(), null, 0);
        lastLoadingAlpha = -1f;
        onAdStateChanged(active, state, playbackState);
        if (currentState == VIEWING_SHUTTER_STATE) {
            showStaticState();
            setLoadingIndicatorVisibility(true);
        } else if (currentState == INTRO_SHUTTER_STATE) {
            if (logoCurtainAnimator != null) {
                // Cancelling keeps the old curtain's end action from running; withEndAction
                // actions do not run on a cancelled animation.
                logoCurtainAnimator.cancel();
            }
            // showStaticState sets the viewing state, then scheduleIntro, with introStarted
            // cleared, sets it back to intro and replays the animation on the new views.
            showStaticState();
            introStarted = false;
            scheduleIntro();
        }
        // Outside the viewing state only the centre spinner is used, so the bottom one is hidden
        // at once.
        if (currentState != VIEWING_SHUTTER_STATE && bottomLoadingIndicator != null) {
            bottomLoadingIndicator.setAlpha(0f);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // The cast needs ConstraintLayout.LayoutParams, otherwise it throws ClassCastException.
        // Example: an end margin of 100 px, screenWidthDp 400 and density 2.5 give a width of 1000
        // px, an offset of 100 × 0.5 / 1000 = 0.05, and a bias of 0.554.
        ConstraintLayout.LayoutParams constraintParams = (ConstraintLayout.LayoutParams) params;
        int marginEnd = constraintParams.getMarginEnd();
        // Offsets the loader's horizontal bias by half the end margin, relative to the screen width
        float bias = DEFAULT_BIAS + ((float) marginEnd * 0.5f / (getResources().getConfiguration().screenWidthDp * getResources().getDisplayMetrics().density));
        ConstraintLayout.LayoutParams loadingLayoutParams = (ConstraintLayout.LayoutParams) loadingIndicator.getLayoutParams();
        loadingLayoutParams.horizontalBias = bias;
        loadingIndicator.setLayoutParams(loadingLayoutParams);
    }

    public void setLoadingIndicatorVisibility(boolean show) {
        float alpha = show ? 1f : 0f;
        if (alpha == lastLoadingAlpha) {
            return;
        }
        lastLoadingAlpha = alpha;
        // In the viewing state with a bottom spinner, the centre spinner stops and the bottom one
        // fades; in every other case the bottom one stops and the centre one fades. Alpha is
        // captured by the lambdas so the start and end handlers know the direction of the fade.
        if (bottomLoadingIndicator != null && currentState == VIEWING_SHUTTER_STATE) {
            loadingIndicator.hideSpinner();
            bottomLoadingAnimator = bottomLoadingIndicator.animate().setInterpolator(interpolator).withStartAction(() -> onBottomLoaderFadeStart(alpha)).withEndAction(() -> onBottomLoaderFadeEnd(alpha)).alpha(alpha);
            bottomLoadingAnimator.start();
        } else {
            if (bottomLoadingIndicator != null) {
                bottomLoadingIndicator.hideSpinner();
            }
            loadingAnimator = loadingIndicator.animate().setInterpolator(interpolator).withStartAction(() -> onLoaderFadeStart(alpha)).withEndAction(() -> onLoaderFadeEnd(alpha)).alpha(alpha);
            loadingAnimator.start();
        }
    }

    public void onIntroEnded() {
        // Waits one second after the curtain finishes before fading the shutter and curtain out.
        currentState = NIL_SHUTTER_STATE;
        postDelayed(this::resetAnimations, 1000);
    }

    public void fadeOutLogoCurtain() {
        // A 500 ms fade to alpha 0; visibility stays as loadHeadlineLogo last set it.
        logoCurtainFadeAnimator = networkLogoCurtain.animate().setInterpolator(interpolator).setDuration(500).alpha(0f);
        logoCurtainFadeAnimator.start();
    }
}
