/*
 * Hosts a player's artwork with a dimming overlay and a status view on top, plus playback buttons,
 * a video seek bar and an audio seek bar, and computes their sizes and positions itself.
 * Construction inflates the layout, adds the status view to the overlay container, reads the
 * styled attributes and creates all three control widgets, and then applies any default drawable.
 * onMeasure sizes the image to keep the drawable's aspect ratio within the space the seek bars
 * leave. onLayout then stacks the optional audio bar, the image with the overlay, and the video
 * bar, centring that stack vertically. loadImageURL later swaps in a fetched bitmap, and the
 * status and listener methods are forwarded to the child widgets.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.util.Objects;

import tv.belsario.R;
import tv.belsario.api.BelsarioContext;
import tv.belsario.devices.core.model.DeviceInfo;
import tv.belsario.icons.ViewUtils;
import tv.belsario.sync.message.VideoStatusMessage;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

/**
 * {@link BodyPlayerLayout} is a view subclass see {@link R.layout#vzb_layout_body_player}
 * for different it subviews and what all can be customized using layout attributes
 */
public class BodyPlayerLayout extends ConstraintLayout implements VideoStatusView2 {

  private static final String TAG = "BodyPlayerLayout";

  /**
   * Holds -1 when the attribute is absent; applyDefaultImage checks that value before using the
   * id, and the tint and alpha fields below use -1 the same way.
   */
  private int defaultImageDrawableId;
  private int defaultImageDrawableTint;
  private float defaultImageDrawableAlpha;
  /**
   * Widest width-to-height ratio a fetched bitmap may have and still replace the default image; it
   * defaults to 1, so only square or portrait bitmaps are accepted.
   */
  private float imageMaxAllowedAspectRatio;
  private int imageOverlayDimmerColor;

  /**
   * Intrinsic size of whichever drawable was last placed in imageView; onMeasure derives the image
   * aspect ratio from these, and a zero in either falls back to a square.
   */
  private int drawableIntrinsicWidth;
  private int drawableIntrinsicHeight;

  // Component value whether to show audio controls above image
  private boolean showAudioControlsAboveImage;

  // Component Views
  private BelsarioImageView imageView;
  /**
   * Measured and laid out with exactly the image's bounds so that the dimmer colour and the status
   * view sit over the picture.
   */
  private ConstraintLayout overlayContainer;
  private StatusOverlayView videoStatusView;
  private PlaybackControlsView playbackControlsView;
  private VideoControlSeekBar videoControlsSeekBar;
  private AudioControlSeekBar audioControlsSeekBar;

  public BodyPlayerLayout(Context context) {
    this(context, null);
  }

  public BodyPlayerLayout(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.vzb_bodyPlayerLayoutStyle);
  }

  public BodyPlayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    int defStyleRes = 0;
    // Load attributes
    initLayout(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * Resolves the theme's action bar size attribute and converts the complex dimension to pixels
   * for the current display metrics; returns 0 when the theme does not define the attribute.
   */
  private int getActionBarSize(Context context) {
    TypedValue typedValue = new TypedValue();
    if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize,
        typedValue, true)) {
      return TypedValue.complexToDimensionPixelSize(typedValue.data,
          getResources().getDisplayMetrics());
    }

    return 0;
  }

  /**
   * Order matters: the overlay container must be looked up before applyAttributeSet runs, because
   * creating the video seek bar there constrains it to the overlay's id.
   */
  private void initLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    // Inflate Layout
    LayoutInflater.from(context).inflate(R.layout.vzb_layout_body_player, this);

    int actionBarSize = getActionBarSize(context);

    int paddingLeft = getPaddingLeft();
    int paddingTop = getPaddingTop();
    int paddingRight = getPaddingRight();
    int paddingBottom = getPaddingBottom();

    Logger.d(TAG, "paddingLeft = " + paddingLeft +
            " paddingTop = " + paddingTop +
            " paddingRight = " + paddingRight +
            " paddingBottom = " + paddingBottom +
            " actionBarHeight = " + actionBarSize);

    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

    imageView = (BelsarioImageView) findViewById(R.id.body_player_image);
    overlayContainer = (ConstraintLayout) findViewById(R.id.body_player_overlay_container);

    // Add VideoStatusView
    videoStatusView = new StatusOverlayView(context);
    // A fixed id is required because ConstraintSet.connect works by view id.
    videoStatusView.setId(R.id.vzb_body_player_layout_video_status);
    ConstraintLayout.LayoutParams lpVideoStatus =
        new ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        );
    overlayContainer.addView(videoStatusView, lpVideoStatus);
    // Cloning after addView puts the new child in the set; the four edge connections to the parent
    // centre the status view inside the overlay.
    ConstraintSet videoStatusViewConstraintSet = new ConstraintSet();
    videoStatusViewConstraintSet.clone(overlayContainer);
    videoStatusViewConstraintSet.connect(videoStatusView.getId(), ConstraintSet.TOP,
        overlayContainer.getId(), ConstraintSet.TOP, 0);
    videoStatusViewConstraintSet.connect(videoStatusView.getId(), ConstraintSet.BOTTOM,
        overlayContainer.getId(), ConstraintSet.BOTTOM, 0);
    videoStatusViewConstraintSet.connect(videoStatusView.getId(), ConstraintSet.START,
        overlayContainer.getId(), ConstraintSet.START, 0);
    videoStatusViewConstraintSet.connect(videoStatusView.getId(), ConstraintSet.END,
        overlayContainer.getId(), ConstraintSet.END, 0);
    videoStatusViewConstraintSet.applyTo(overlayContainer);

    // Always creates the playback view and both seek bars, so onMeasure and onLayout can use them
    // without null checks.
    applyAttributeSet(context, attrs, defStyleAttr, defStyleRes);
    applyDefaultImage();
  }

  /**
   * Returns without fetching if imageView is missing or the URL is null or empty, which leaves the
   * current image and the overlay background unchanged.
   */
  public void loadImageURL(final String imageURL) {
    Logger.d(TAG, "loadImageURL with url = " + imageURL);
    if (imageView == null
        || TextUtils.isEmpty(imageURL)) {
      return;
    }

    ViewUtils.fetchImage(imageURL, new ICommandCallback() {
      public void onBitmapLoaded(final Bitmap bitmap) {
        // The fetch result is posted to this view's message queue so that the image view and the
        // layout params are changed on the UI thread.
        post(new Runnable() {
          @Override
          public void run() {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            // For example, a 600x800 bitmap gives 0.75 and a 1280x720 bitmap gives about 1.78;
            // with the default maximum of 1, only the first replaces the image.
            float bitmapAspectRatio = bitmapWidth * 1.0f / bitmapHeight;
            Logger.d(TAG, "Bitmap loaded bitmap width = " + bitmapWidth +
                    " bitmap height = " + bitmapHeight +
                    " bitmap aspect ratio = " + bitmapAspectRatio +
                    " max allowed aspect ratio = " + imageMaxAllowedAspectRatio
            );

            if (bitmapAspectRatio <= imageMaxAllowedAspectRatio) {
              // Setting the height to WRAP_CONTENT and then storing the new intrinsic size makes
              // the next onMeasure recompute the image bounds from the bitmap's own ratio.
              imageView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
              imageView.setImageBitmap(bitmap);
              imageView.setTag(imageURL);
              drawableIntrinsicWidth = imageView.getDrawable().getIntrinsicWidth();
              drawableIntrinsicHeight = imageView.getDrawable().getIntrinsicHeight();
              Logger.d(TAG, "Image loaded drawableIntrinsicWidth = " + drawableIntrinsicWidth
                      + ", drawableIntrinsicHeight = " + drawableIntrinsicHeight);
            } else {
              // The dimmer below is applied whichever branch runs, so a rejected bitmap still
              // darkens the default image.
              Logger.d(TAG, "Aspect ratio does not meet the criteria. Sticking to the default image.");
            }

            // Set image dimmer
            overlayContainer.setBackgroundColor(imageOverlayDimmerColor);
          }
        });
      }

      @Override
      public void onFailure(BelsarioError error) {
        Logger.w(TAG, "image load failed");
      }

      @Override
      public void onSuccess(Object result) {
        // The callback result is cast to Bitmap, so any other result type throws
        // ClassCastException here.
        onBitmapLoaded((Bitmap) result);
      }
    });
  }

  /**
   * Passes one status message to the status overlay, the playback buttons and the video seek bar;
   * the audio seek bar receives none, and each child is skipped while it is null.
   */
  @Override
  public void updateVideoStatus(VideoStatusMessage status) {
    if (videoStatusView != null) {
      videoStatusView.updateFromStatus(status);
    }

    if (playbackControlsView != null) {
      playbackControlsView.updateStatus(status);
    }

    if (videoControlsSeekBar != null) {
      videoControlsSeekBar.setVideoStatus(status);
    }
  }

  /**
   * super.onLayout first places the children by their constraints, and this method then moves
   * every one of them again with explicit layout calls. The audio bar is only moved while it is
   * VISIBLE.
   */
  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);

    int measuredWidth = getMeasuredWidth();
    int measuredHeight = getMeasuredHeight();

    int paddingLeft = getPaddingLeft();
    int paddingTop = getPaddingTop();
    int paddingRight = getPaddingRight();
    int paddingBottom = getPaddingBottom();

    int usableWidth = measuredWidth - paddingLeft - paddingRight;
    int usableHeight = measuredHeight - paddingTop - paddingBottom;

    // These are the heights set in onMeasure. The sum is the stack that freeVerticalSpace centres
    // vertically.
    int audioControlsSeekBarHeight = audioControlsSeekBar.getMeasuredHeight();
    int videoControlsSeekBarHeight = videoControlsSeekBar.getMeasuredHeight();
    int imageViewMeasuredHeight = imageView.getMeasuredHeight();
    int totalViewHeight =
        audioControlsSeekBarHeight
            + videoControlsSeekBarHeight
            + imageViewMeasuredHeight;
    // For example, a height of 1000 with 20 padding on top and bottom and children of 40+50+500:
    // 1000 - 590 + 20 - 20 = 410. The top offset is then 205, the top padding plus half the
    // space left inside the padding.
    int freeVerticalSpace = measuredHeight - totalViewHeight + paddingTop - paddingBottom;

    Logger.v(TAG, "onLayout() "
        + "measuredWidth = " + measuredWidth
        + "\nmeasuredHeight = " + measuredHeight
        + "\npaddingLeft = " + paddingLeft
        + "\npaddingTop = " + paddingTop
        + "\npaddingRight = " + paddingRight
        + "\npaddingBottom = " + paddingBottom
        + "\nusableWidth = " + usableWidth
        + "\nusableHeight = " + usableHeight);

    int audioControlsSeekBarWidth = audioControlsSeekBar.getMeasuredWidth();
    // The audio bar is left-aligned at the left padding and, through onMeasure, spans exactly the
    // usable width.
    int audioControlsSeekBarLeft = paddingLeft;
    int audioControlsSeekBarTop = 0;
    int audioControlsSeekBarRight = audioControlsSeekBarLeft + audioControlsSeekBarWidth;
    int audioControlsSeekBarBottom = audioControlsSeekBarTop + audioControlsSeekBarHeight;

    // When the audio bar is placed above the image, it takes the first slot at half the free
    // space, and the image starts at its bottom edge.
    if (showAudioControlsAboveImage
        && audioControlsSeekBar.getVisibility() == View.VISIBLE) {

      audioControlsSeekBarTop = freeVerticalSpace / 2;
      audioControlsSeekBarBottom = audioControlsSeekBarTop + audioControlsSeekBarHeight;

      audioControlsSeekBar.layout(
          audioControlsSeekBarLeft,
          audioControlsSeekBarTop,
          audioControlsSeekBarRight,
          audioControlsSeekBarBottom
      );

      Logger.v(TAG, "onLayout()"
          + "\naudioControlsSeekBarWidth = " + audioControlsSeekBarWidth
          + "\naudioControlsSeekBarHeight = " + audioControlsSeekBarHeight
          + "\naudioControlsSeekBarLeft = " + audioControlsSeekBarLeft
          + "\naudioControlsSeekBarTop = " + audioControlsSeekBarTop
          + "\naudioControlsSeekBarRight = " + audioControlsSeekBarRight
          + "\naudioControlsSeekBarBottom = " + audioControlsSeekBarBottom
      );
    }

    int imageWidth = imageView.getMeasuredWidth();

    int imageTop = 0;

    if (showAudioControlsAboveImage
        && audioControlsSeekBar.getVisibility() == View.VISIBLE) {
      imageTop = audioControlsSeekBarBottom;
    } else {
      imageTop = freeVerticalSpace / 2;
    }

    int imageBottom = imageTop + imageViewMeasuredHeight;
    // The image is centred across the full measured width rather than within the padding. For
    // example, with a width of 1080 and an image width of 1000, imageLeft is 40.
    int imageLeft = (measuredWidth - imageWidth) / 2;
    int imageRight = imageLeft + imageWidth;

    imageView.layout(
        imageLeft,
        imageTop,
        imageRight,
        imageBottom
    );

    Logger.v(TAG, "onLayout()"
        + "\nimageWidth = " + imageWidth
        + "\nimageHeight = " + imageViewMeasuredHeight
        + "\nimageLeft = " + imageLeft
        + "\nimageTop = " + imageTop
        + "\nimageRight = " + imageRight
        + "\nimageBottom = " + imageBottom
    );

    // Overlay container will come over the image. So the size and position of it should be
    // same as image view
    overlayContainer.layout(
        imageLeft,
        imageTop,
        imageRight,
        imageBottom
    );

    int playbackControlsViewWidth = playbackControlsView.getMeasuredWidth();
    int playbackControlsViewHeight = playbackControlsView.getMeasuredHeight();
    // The playback buttons are centred horizontally inside the padding and vertically over the
    // image. For example, with padding 24, a usable width of 1032 and a view width of 400, the
    // left edge is 24 + 316 = 340.
    int playbackControlsViewLeft = paddingLeft + (usableWidth - playbackControlsViewWidth) / 2;
    int playbackControlsViewTop = imageTop + (imageViewMeasuredHeight - playbackControlsViewHeight) / 2;
    int playbackControlsViewRight = playbackControlsViewLeft + playbackControlsViewWidth;
    int playbackControlsViewBottom = playbackControlsViewTop + playbackControlsViewHeight;

    playbackControlsView.layout(
        playbackControlsViewLeft,
        playbackControlsViewTop,
        playbackControlsViewRight,
        playbackControlsViewBottom
    );

    Logger.v(TAG, "onLayout()"
        + "\nplaybackControlsViewWidth = " + playbackControlsViewWidth
        + "\nplaybackControlsViewHeight = " + playbackControlsViewHeight
        + "\nplaybackControlsViewLeft = " + playbackControlsViewLeft
        + "\nplaybackControlsViewTop = " + playbackControlsViewTop
        + "\nplaybackControlsViewRight = " + playbackControlsViewRight
        + "\nplaybackControlsViewBottom = " + playbackControlsViewBottom
    );

    int videoControlsSeekBarWidth = videoControlsSeekBar.getMeasuredWidth();
    int videoControlsSeekBarLeft = paddingLeft + (int) (usableWidth - videoControlsSeekBarWidth) / 2;
    // The video bar always sits directly beneath the image, whichever audio placement is in use.
    int videoControlsSeekBarTop = imageBottom;
    int videoControlsSeekBarRight = videoControlsSeekBarLeft + videoControlsSeekBarWidth;
    int videoControlsSeekBarBottom = videoControlsSeekBarTop + videoControlsSeekBarHeight;

    videoControlsSeekBar.layout(
        videoControlsSeekBarLeft,
        videoControlsSeekBarTop,
        videoControlsSeekBarRight,
        videoControlsSeekBarBottom
    );

    Logger.v(TAG, "onLayout()"
        + "\nvideoControlsSeekBarWidth = " + videoControlsSeekBarWidth
        + "\nvideoControlsSeekBarHeight = " + videoControlsSeekBarHeight
        + "\nvideoControlsSeekBarLeft = " + videoControlsSeekBarLeft
        + "\nvideoControlsSeekBarTop = " + videoControlsSeekBarTop
        + "\nvideoControlsSeekBarRight = " + videoControlsSeekBarRight
        + "\nvideoControlsSeekBarBottom = " + videoControlsSeekBarBottom
    );

    // When the audio bar is not placed above, it goes last in the stack, directly under the video
    // bar.
    if (!showAudioControlsAboveImage
        && audioControlsSeekBar.getVisibility() == View.VISIBLE) {

      audioControlsSeekBarTop = videoControlsSeekBarBottom;
      audioControlsSeekBarBottom = audioControlsSeekBarTop + audioControlsSeekBarHeight;

      audioControlsSeekBar.layout(
          audioControlsSeekBarLeft,
          audioControlsSeekBarTop,
          audioControlsSeekBarRight,
          audioControlsSeekBarBottom
      );

      Logger.v(TAG, "onLayout()"
          + "\naudioControlsSeekBarWidth = " + audioControlsSeekBarWidth
          + "\naudioControlsSeekBarHeight = " + audioControlsSeekBarHeight
          + "\naudioControlsSeekBarLeft = " + audioControlsSeekBarLeft
          + "\naudioControlsSeekBarTop = " + audioControlsSeekBarTop
          + "\naudioControlsSeekBarRight = " + audioControlsSeekBarRight
          + "\naudioControlsSeekBarBottom = " + audioControlsSeekBarBottom
      );
    }
  }

  /**
   * Lets ConstraintLayout measure first, then re-measures the children with explicit specs so that
   * the image fills only the height left after the seek bars.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    int measuredWidth = getMeasuredWidth();
    int measuredHeight = getMeasuredHeight();

    int paddingLeft = getPaddingLeft();
    int paddingTop = getPaddingTop();
    int paddingRight = getPaddingRight();
    int paddingBottom = getPaddingBottom();

    int usableWidth = measuredWidth - paddingLeft - paddingRight;
    int usableHeight = measuredHeight - paddingTop - paddingBottom;

    Logger.v(TAG, "onMeasure()"
        + "\nmeasuredWidth = " + measuredWidth
        + "\nmeasuredHeight = " + measuredHeight
        + "\npaddingLeft = " + paddingLeft
        + "\npaddingTop = " + paddingTop
        + "\npaddingRight = " + paddingRight
        + "\npaddingBottom = " + paddingBottom
        + "\nusableWidth = " + usableWidth
        + "\nusableHeight = " + usableHeight);

    // Measure video controls seek bar
    if (videoControlsSeekBar.getVisibility() == View.VISIBLE) {
      // AT_MOST lets the video bar wrap its content within the usable area, while the audio bar
      // below is forced to the exact usable width.
      int videoControlsSeekBarWidthMeasureSpec = MeasureSpec.makeMeasureSpec(usableWidth, MeasureSpec.AT_MOST);
      int videoControlsSeekBarHeightMeasureSpec = MeasureSpec.makeMeasureSpec(usableHeight, MeasureSpec.AT_MOST);
      videoControlsSeekBar.measure(videoControlsSeekBarWidthMeasureSpec, videoControlsSeekBarHeightMeasureSpec);
    }

    // Measure audio controls seek bar
    if (audioControlsSeekBar.getVisibility() == View.VISIBLE) {
      int audioControlsSeekBarWidthMeasureSpec = MeasureSpec.makeMeasureSpec(usableWidth, MeasureSpec.EXACTLY);
      int audioControlsSeekBarHeightMeasureSpec = MeasureSpec.makeMeasureSpec(usableHeight, MeasureSpec.AT_MOST);
      audioControlsSeekBar.measure(audioControlsSeekBarWidthMeasureSpec, audioControlsSeekBarHeightMeasureSpec);
    }

    // These heights are read even when a bar was not re-measured above, and both are subtracted
    // from the space left for the image.
    int videoControlsSeekBarMeasuredHeight = videoControlsSeekBar.getMeasuredHeight();
    int audioControlsSeekBarMeasuredHeight = audioControlsSeekBar.getMeasuredHeight();

    // Calculate new width and height for image view to;
    // 1. Keep it's aspect ratio unchanged
    // 2. Don't let it's width and height to be more than the parent's width and height respectively.
    float aspectRatio = 1.0f;
    // If either intrinsic dimension is zero, for instance when no drawable has been set, the ratio
    // stays 1 and the image is sized as a square.
    if (drawableIntrinsicHeight != 0
        && drawableIntrinsicWidth != 0) {
      aspectRatio = drawableIntrinsicWidth * 1.0f / drawableIntrinsicHeight;
    }

    // For example, a usable height of 800 with seek bars of 60 and 40 leaves at most 700 for the
    // image.
    int maxAllowedImageHeight = usableHeight
            - videoControlsSeekBarMeasuredHeight
            - audioControlsSeekBarMeasuredHeight;

    // The width is capped by both the available height and the usable width, and the height is
    // derived back from it. With a ratio of 1.778, a usable width of 1000 and a height limit of
    // 700, the width is min(1244, 1000) = 1000 and the height is min(562, 700) = 562.
    int imageViewMeasuredWidth = Math.min(
        (int) (maxAllowedImageHeight * aspectRatio),
        usableWidth
    );
    int imageViewMeasuredHeight = Math.min(
        (int) (imageViewMeasuredWidth / aspectRatio),
        maxAllowedImageHeight
    );

    // Measure image view
    int imageViewWidthMeasureSpec = MeasureSpec.makeMeasureSpec(imageViewMeasuredWidth, MeasureSpec.EXACTLY);
    int imageViewHeightMeasureSpec = MeasureSpec.makeMeasureSpec(imageViewMeasuredHeight, MeasureSpec.EXACTLY);
    // The overlay container reuses the image's exact specs so that the two match in size, which
    // onLayout relies on when it gives them the same bounds.
    imageView.measure(imageViewWidthMeasureSpec, imageViewHeightMeasureSpec);

    // Measure image container overlay
    overlayContainer.measure(imageViewWidthMeasureSpec, imageViewHeightMeasureSpec);

    // Measure playback controls view
    int playbackControlsViewWidthMeasureSpec = MeasureSpec.makeMeasureSpec(usableWidth, MeasureSpec.AT_MOST);
    int playbackControlsViewHeightMeasureSpec = MeasureSpec.makeMeasureSpec(usableHeight, MeasureSpec.AT_MOST);
    playbackControlsView.measure(playbackControlsViewWidthMeasureSpec, playbackControlsViewHeightMeasureSpec);

    // Keeps the size chosen by super.onMeasure; only the children's sizes change here.
    setMeasuredDimension(measuredWidth, measuredHeight);
  }

  /**
   * Passes the device's controller to the audio seek bar; a null device is ignored.
   */
  public void setDevice(DeviceInfo deviceInfo) {
    if (deviceInfo != null
        && audioControlsSeekBar != null) {
      audioControlsSeekBar.setDeviceController(deviceInfo.deviceController);
    }
  }

  public void setOnVideoControlButtonClickListener(PlaybackControlsView.OnVideoControlButtonClickListener onVideoControlButtonClickListener) {
    if (playbackControlsView != null) {
      playbackControlsView.setOnVideoControlButtonClickListener(onVideoControlButtonClickListener);
    }
  }

  /**
   * Adds the playback buttons with a fixed id and centres them on all four parent edges. The
   * constraint set is cloned only after addView, so that the set includes the new child.
   */
  private void addPlaybackControlsView(int id) {
    playbackControlsView = new PlaybackControlsView(getContext());
    playbackControlsView.setId(id);
    LayoutParams lpPlaybackControlsView =
        new LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        );
    addView(playbackControlsView, lpPlaybackControlsView);
    ConstraintSet playbackControlsViewConstraintSet = new ConstraintSet();
    playbackControlsViewConstraintSet.clone(this);
    playbackControlsViewConstraintSet.connect(playbackControlsView.getId(), ConstraintSet.TOP,
        getId(), ConstraintSet.TOP, 0);
    playbackControlsViewConstraintSet.connect(playbackControlsView.getId(), ConstraintSet.BOTTOM,
        getId(), ConstraintSet.BOTTOM, 0);
    playbackControlsViewConstraintSet.connect(playbackControlsView.getId(), ConstraintSet.START,
        getId(), ConstraintSet.START, 0);
    playbackControlsViewConstraintSet.connect(playbackControlsView.getId(), ConstraintSet.END,
        getId(), ConstraintSet.END, 0);
    playbackControlsViewConstraintSet.applyTo(this);
  }

  private void addVideoControlsSeekBar(int id) {
    videoControlsSeekBar = new VideoControlSeekBar(getContext(), null, R.attr.vzb_videoControlSeekBarStyleV3);
    videoControlsSeekBar.setId(id);
    LayoutParams lpVideoControlSeekBar =
        new LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        );
    addView(videoControlsSeekBar, lpVideoControlSeekBar);
    ConstraintSet videoControlSeekBarConstraintSet = new ConstraintSet();
    videoControlSeekBarConstraintSet.clone(this);
    // The video bar's bottom is tied to the overlay container, which therefore must already exist
    // when this runs.
    videoControlSeekBarConstraintSet.connect(videoControlsSeekBar.getId(), ConstraintSet.BOTTOM,
        overlayContainer.getId(), ConstraintSet.BOTTOM, 0);
    videoControlSeekBarConstraintSet.connect(videoControlsSeekBar.getId(), ConstraintSet.START,
        getId(), ConstraintSet.START, 0);
    videoControlSeekBarConstraintSet.connect(videoControlsSeekBar.getId(), ConstraintSet.END,
        getId(), ConstraintSet.END, 0);
    videoControlSeekBarConstraintSet.applyTo(this);
  }

  private void addAudioControlsSeekBar(int id) {
    audioControlsSeekBar = new AudioControlSeekBar(getContext(), null, R.attr.vzb_seekBarAudioStyleV3);
    audioControlsSeekBar.setId(id);
    LayoutParams lpAudioControlsSeekBar =
        new LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        );
    addView(audioControlsSeekBar, lpAudioControlsSeekBar);
    ConstraintSet audioControlsSeekBarConstraintSet = new ConstraintSet();
    audioControlsSeekBarConstraintSet.clone(this);
    audioControlsSeekBarConstraintSet.connect(audioControlsSeekBar.getId(), ConstraintSet.BOTTOM,
        getId(), ConstraintSet.BOTTOM, 0);
    audioControlsSeekBarConstraintSet.connect(audioControlsSeekBar.getId(), ConstraintSet.START,
        getId(), ConstraintSet.START, 0);
    audioControlsSeekBarConstraintSet.connect(audioControlsSeekBar.getId(), ConstraintSet.END,
        getId(), ConstraintSet.END, 0);
    audioControlsSeekBarConstraintSet.applyTo(this);
  }

  /**
   * Reads an array of widget ids and shows only the widgets it lists. All three widgets are
   * created and added every time, and those that are not listed are kept GONE.
   */
  private void setWidgets(int widgetsResArr) {
    TypedArray widgetTypedArray = null;

    try {
      // The array is looked up first through the application context held by BelsarioContext. Any
      // exception there falls back to this view's own context resources.
      widgetTypedArray = BelsarioContext.getInstance().getContext().getResources().obtainTypedArray(widgetsResArr);
    } catch (Exception e) {
      Logger.w(TAG, "Widget array not specified in application's resources, defaulting to Belsario SDK's resources");
      widgetTypedArray = getContext().getResources().obtainTypedArray(widgetsResArr);
    }

    int arrayLength = widgetTypedArray.length();
    int[] widgetIds = new int[arrayLength];
    for (int i = 0; i < arrayLength; ++i) {
      // An entry that is not a resource reference yields android.R.id.empty, which matches no
      // widget and is ignored below.
      int id = widgetTypedArray.getResourceId(i, android.R.id.empty);
      widgetIds[i] = id;
    }

    // Recycle the TypedArray, to be re-used by a later caller
    widgetTypedArray.recycle();

    // Belsario SDK add all views and then show as required
    addPlaybackControlsView(R.id.vzb_player_control_playback_buttons);
    // Each widget is added after the overlay container and after the widgets before it, so every
    // cloned ConstraintSet includes the views already present.
    addAudioControlsSeekBar(R.id.vzb_player_control_audio_seek_bar);
    addVideoControlsSeekBar(R.id.vzb_player_control_video_seek_bar);

    // Hide all views first
    playbackControlsView.setVisibility(View.GONE);
    // Hiding all three widgets first means an empty array leaves every control GONE. A duplicate
    // id only sets VISIBLE twice.
    audioControlsSeekBar.setVisibility(View.GONE);
    videoControlsSeekBar.setVisibility(View.GONE);

    // The ids were copied into widgetIds because the TypedArray has already been recycled and must
    // not be read again.
    for (int i = 0; i < arrayLength; ++i) {
      int id = widgetIds[i];

      // Show each view listed in the widget array
      if (R.id.vzb_player_control_playback_buttons == id) {
        playbackControlsView.setVisibility(View.VISIBLE);
      } else if (R.id.vzb_player_control_audio_seek_bar == id) {
        audioControlsSeekBar.setVisibility(View.VISIBLE);
      } else if (R.id.vzb_player_control_video_seek_bar == id) {
        videoControlsSeekBar.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Reads the VZBBodyPlayerLayout styleable from the XML attributes, the default style attribute
   * and the style resource, in that order of precedence.
   */
  private void applyAttributeSet(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    Logger.d(TAG, "applyAttributeSet");
    TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VZBBodyPlayerLayout, defStyleAttr, defStyleRes);
    defaultImageDrawableId = a.getResourceId(R.styleable.VZBBodyPlayerLayout_vzb_defaultImageDrawable, -1);
    defaultImageDrawableTint = a.getColor(R.styleable.VZBBodyPlayerLayout_vzb_defaultImageDrawableTint, -1);
    defaultImageDrawableAlpha = a.getFloat(R.styleable.VZBBodyPlayerLayout_vzb_defaultImageDrawableAlpha, -1.0f);
    // Used by loadImageURL to accept or reject fetched bitmaps.
    imageMaxAllowedAspectRatio = a.getFloat(R.styleable.VZBBodyPlayerLayout_vzb_imageMaxAllowedAspectRatio, 1f);
    imageOverlayDimmerColor = a.getColor(R.styleable.VZBBodyPlayerLayout_vzb_imageOverlayDimmerColor, Color.TRANSPARENT);
    showAudioControlsAboveImage = a.getBoolean(R.styleable.VZBBodyPlayerLayout_vzb_showAudioControlsSeekbarAboveImage, false);
    // If no widget list is given, the SDK's default widget array decides which controls are shown.
    int widgetResId = a.getResourceId(R.styleable.VZBBodyPlayerLayout_vzb_widgetList, R.array.belsario_v3_player_control_widgets_default);
    setWidgets(widgetResId);
    a.recycle();
  }

  /**
   * Runs only when a default drawable id was supplied. Otherwise the image view keeps whatever the
   * inflated layout gave it, and the intrinsic size fields keep their values.
   */
  private void applyDefaultImage() {
    if (defaultImageDrawableId != -1) {
      Drawable drawable = ContextCompat.getDrawable(getContext(), defaultImageDrawableId);
      // A resource that yields no drawable throws NullPointerException here instead of failing
      // later.
      Objects.requireNonNull(drawable);
      // mutate gives this wrapped drawable its own state, so the tint and alpha set below do not
      // change other uses of the same drawable resource.
      drawable = DrawableCompat.wrap(drawable).mutate();

      if (defaultImageDrawableTint != -1) {
        DrawableCompat.setTint(drawable, defaultImageDrawableTint);
      }

      if (defaultImageDrawableAlpha != -1) {
        // Alpha is read as a float and scaled to the 0 to 255 range; for example, 0.5 becomes 127
        // after truncation.
        drawable.setAlpha(((int) (255 * defaultImageDrawableAlpha)));
      }

      imageView.setImageDrawable(drawable);
      // Storing the intrinsic size here lets onMeasure keep the default image's proportions until
      // a fetched bitmap replaces them.
      drawableIntrinsicWidth = drawable.getIntrinsicWidth();
      drawableIntrinsicHeight = drawable.getIntrinsicHeight();
      Logger.d(TAG, "default image loaded - drawableIntrinsicWidth = " + drawableIntrinsicWidth + ", drawableIntrinsicHeight = " + drawableIntrinsicHeight);
      // The tag is set in both image paths: from the resources for the drawable id here, and to
      // the URL in loadImageURL.
      imageView.setTag(getResources().getString(defaultImageDrawableId));
    }
  }

  /**
   * Forwards the listener to the video seek bar, or does nothing if the bar is null.
   */
  public void setOnVideoPositionChangeListener(VideoControlSeekBar.OnVideoPositionChangeListener onVideoPositionChangeListener) {
    if (videoControlsSeekBar != null) {
      videoControlsSeekBar.setOnVideoPositionChangeListener(onVideoPositionChangeListener);
    }
  }
}
