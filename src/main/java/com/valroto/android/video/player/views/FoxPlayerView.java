package com.valroto.android.video.player.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowInsets;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.mediarouter.app.MediaRouteButton;

import app.ui.instrumentation.ViewInstrumentation;

import com.valroto.android.video.player.R;
import com.privoza.delta.videoplayer.vizbeecast.config.BelsarioFeatureFlag;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.HashSet;
import java.util.Set;

/**
 * ExoPlayer PlayerView subclass that binds the Fox player control views.
 */
public class FoxPlayerView extends PlayerView implements
		FoxPlayerDeviceViewUI, FoxPlayerBaseViewUI.BufferingUi, FoxPlayerDeviceViewUI.FoxCurtainRiserViewUI {
	// Public observables
	private final Set<OnFullScreenClickedListener> fullScreenClickedListeners = new HashSet<>();
	private final Set<OnBackButtonClickedListener> backButtonClickedListeners = new HashSet<>();
	private final Set<FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener> closedCaptioningClickedListeners = new HashSet<>();
	private final Set<OnMuteButtonClickedListener> muteButtonClickedListeners = new HashSet<>();
	private final Set<OnAudioSwitchToggledListener> audioSwitchToggledListeners = new HashSet<>();

	// Layout Constraint Guidelines
	private final Guideline leftEdgeGuideline;
	private final Guideline rightEdgeGuideline;
	private final Guideline topEdgeGuideline;

	// Player Control Views
	private final TextView title;
	private final TextView subTitle;
	private final ImageView closedCaptioningImage;
	private final ImageView muteButtonImage;
	private final SwitchCompat audioOnlySwitch;
	private final ImageView fullScreenImage;
	private final ImageView backButtonImage;

	// Debug Views
	private final FoxPlayerDebugView debugView;

	// Buffering View
	private final View bufferingView;

	// Controller View
	private final FoxPlayerControllerView playerControlView;

	// Curtain Riser View
	private final FoxCurtainRiserView curtainRiserView;

	// Shutter for shutter image
	private final FoxShutterView shutterDeviceView;

	// Cast Button
	private final MediaRouteButton castButton;
	private final View belsarioCastButtonContainer;

	/**
	 * Binds the control views found in this view's layout and applies the show_back_button,
	 * show_cc_button and show_cast_button attributes. Any view the layout lacks is left null, and
	 * every setter that uses it must check for that. The controller is shown before binding so its
	 * child views are present when findViewById runs.
	 */
	public FoxPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Show media controls
		showController();

		// Bind Shared Layout Guidelines
		leftEdgeGuideline = findViewById(R.id.guideline_left_edge);
		// The three guidelines are moved by onApplyWindowInsets, so the layout must provide all of
		// them.
		rightEdgeGuideline = findViewById(R.id.guideline_right_edge);
		topEdgeGuideline = findViewById(R.id.guideline_top_edge);

		// Bind Player Control Views
		title = findViewById(R.id.txt_title);
		subTitle = findViewById(R.id.txt_subtitle);

		// Each click handler records the click, then notifies every registered listener. The sets
		// are HashSets, so listeners are called in no set order.
		closedCaptioningImage = findViewById(R.id.image_captions);
		if (closedCaptioningImage != null) {
			closedCaptioningImage.setOnClickListener(v -> {
				ViewInstrumentation.onViewClick(v);
				for (FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener listener :
						closedCaptioningClickedListeners) {
					listener.onClosedCaptioningClicked();
				}
			});
		}

		muteButtonImage = findViewById(R.id.image_mute);
		if (muteButtonImage != null) {
			muteButtonImage.setOnClickListener(v -> {
				ViewInstrumentation.onViewClick(v);
				for (OnMuteButtonClickedListener listener : muteButtonClickedListeners) {
					listener.onMuteButtonClicked();
				}
			});
		}

		audioOnlySwitch = findViewById(R.id.audio_switch);
		if (audioOnlySwitch != null) {
			// The listener passes the new checked state to each audio-only listener. Any change to
			// the checked state fires it, including the one made by toggleAudioSwitch.
			ViewInstrumentation.setOnCheckedChangeListenerSafely(audioOnlySwitch,
					(buttonView, isChecked) -> {
						ViewInstrumentation.onCompoundButtonChecked(buttonView, isChecked);
						for (OnAudioSwitchToggledListener listener : audioSwitchToggledListeners) {
							listener.onAudioSwitchToggled(isChecked);
						}
		});
		}

		fullScreenImage = findViewById(R.id.image_full_screen);
		if (fullScreenImage != null) {
			fullScreenImage.setOnClickListener(v -> {
				ViewInstrumentation.onViewClick(v);
				for (OnFullScreenClickedListener listener : fullScreenClickedListeners) {
					listener.onFullScreenClicked();
				}
			});
		}

		backButtonImage = findViewById(R.id.player_back_button);
		if (backButtonImage != null) {
			backButtonImage.setOnClickListener(v -> {
				ViewInstrumentation.onViewClick(v);
				for (OnBackButtonClickedListener listener : backButtonClickedListeners) {
					listener.onBackButtonClicked();
				}
			});
		}

		// Bind Debug Views
		debugView = findViewById(R.id.debug_view);

		// Bind Buffering View
		bufferingView = findViewById(R.id.exo_buffering);

		// Bind Controller View
		playerControlView = findViewById(R.id.exo_controller);

		// Bind Curtain Riser View
		curtainRiserView = findViewById(R.id.fox_mobile_curtain_riser);
		// The shutter is looked up inside the curtain riser rather than this view, so it exists
		// only when the riser does.
		if (curtainRiserView != null) {
			// Bind Shutter
			shutterDeviceView = curtainRiserView.findViewById(R.id.fox_shutter_view);
		} else {
			shutterDeviceView = null;
		}

		// default values
		boolean showBackButton = true;
		boolean showClosedCaptioning = true;
		// These defaults apply when there are no attrs, such as when the view is built in code.
		// They match the defaults passed to getBoolean below.
		boolean showCastButton = false;

		// Cast Button
		castButton = findViewById(R.id.media_route_item);
		belsarioCastButtonContainer = findViewById(R.id.player_belsario_remote_button_container);

		// Read the custom attributes set in the layout file
		if (attrs != null) {
			Resources.Theme theme = context.getTheme();
			// Zero default style attribute and zero default style resource mean only the layout's
			// attributes and the theme are read.
			TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.FoxPlayerView, 0, 0);
			try {
				showBackButton = typedArray.getBoolean(R.styleable.FoxPlayerView_show_back_button, true);
				showClosedCaptioning = typedArray.getBoolean(R.styleable.FoxPlayerView_show_cc_button, true);
				showCastButton = typedArray.getBoolean(R.styleable.FoxPlayerView_show_cast_button, false);
			} finally {
				// The TypedArray is recycled in finally, so it is released even if reading an
				// attribute throws.
				typedArray.recycle();
			}
		}

		// Show cast button
		setShowCastButton(showCastButton);

		// Show back button?
		setShowBackButton(showBackButton);

		// Show closed captioning button?
		setShowClosedCaptioningButton(showClosedCaptioning);
	}

	// AUDIO ONLY TOGGLED
	// region Audio Only Toggled

	@Override
	public void addAudioOnlyToggledListener(
			OnAudioSwitchToggledListener listener) {
		// Add listener to set
		if ((this.audioSwitchToggledListeners != null)
				&& (listener != null)) {
			// Null listeners are ignored. Adding the same listener twice keeps a single entry, so
			// it is notified once per click.
			this.audioSwitchToggledListeners.add(listener);
		}
	}

	@Override
	public void removeAudioOnlyToggledListener(
			OnAudioSwitchToggledListener listener) {
		// Remove listener from set
		if ((this.audioSwitchToggledListeners != null)
				&& (listener != null)) {
			this.audioSwitchToggledListeners.remove(listener);
		}
	}

	// endregion

	// BACK BUTTON CLICK
	// region Back Button Clicked

	@Override
	public void addBackButtonClickedListener(
			OnBackButtonClickedListener listener) {
		// Add listener to set
		if ((this.backButtonClickedListeners != null)
				&& (listener != null)) {
			this.backButtonClickedListeners.add(listener);
		}
	}

	@Override
	public void removeBackButtonClickedListener(
			OnBackButtonClickedListener listener) {
		// Remove listener from set
		if ((this.backButtonClickedListeners != null)
				&& (listener != null)) {
			this.backButtonClickedListeners.remove(listener);
		}
	}

	// endregion

	// CLOSED CAPTIONING CLICK
	// region Closed Captioning Clicked

	@Override
	public void addClosedCaptioningClickedListener(FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener listener) {
		// Add listener to set
		if ((this.closedCaptioningClickedListeners != null)
				&& (listener != null)) {
			this.closedCaptioningClickedListeners.add(listener);
		}
	}

	@Override
	public void removeClosedCaptioningClickedListener(FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener listener) {
		// Remove listener from set
		if ((this.closedCaptioningClickedListeners != null)
				&& (listener != null)) {
			this.closedCaptioningClickedListeners.remove(listener);
		}
	}

	// endregion

	// FULL SCREEN CLICK
	// region Full Screen Clicked

	@Override
	public void addFullScreenClickedListener(
			OnFullScreenClickedListener listener) {
		// Add listener to set
		if ((this.fullScreenClickedListeners != null)
				&& (listener != null)) {
			this.fullScreenClickedListeners.add(listener);
		}
	}

	@Override
	public void removeFullScreenClickedListener(
			OnFullScreenClickedListener listener) {
		// Remove listener from set
		if ((this.fullScreenClickedListeners != null)
				&& (listener != null)) {
			this.fullScreenClickedListeners.remove(listener);
		}
	}

	// endregion

	// MUTE CLICK
	// region Mute Clicked

	@Override
	public void addMuteClickedListener(
			OnMuteButtonClickedListener listener) {
		// Add listener to set
		if ((this.muteButtonClickedListeners != null)
				&& (listener != null)) {
			this.muteButtonClickedListeners.add(listener);
		}
	}

	@Override
	public void removeMuteClickedListener(
			OnMuteButtonClickedListener listener) {
		// Remove listener from set
		if ((this.muteButtonClickedListeners != null)
				&& (listener != null)) {
			this.muteButtonClickedListeners.remove(listener);
		}
	}

	// endregion

	// CLEAR VIDEO SURFACE
	// region Clear Video Surface

	@Override
	public void clearVideo() {
		// Clear the video surface
		View videoView = getVideoSurfaceView();
		if (videoView != null) {
			// The surface view is cast to SurfaceView to reach its holder. The layout is expected
			// to use a SurfaceView for video.
			SurfaceView v = (SurfaceView) videoView;
			if ((v != null) && (v.getHolder() != null)) {
				// Lock canvas for drawing
				Canvas canvas = v.getHolder().lockCanvas();

				// If lock succeeded
				if (canvas != null) {
					// CLEAR mode replaces every pixel with transparent rather than blending, so
					// the last video frame is erased.
					canvas.drawColor(0, PorterDuff.Mode.CLEAR);
					// Every successful lockCanvas must be paired with this call to release the
					// surface and show the cleared frame.
					v.getHolder().unlockCanvasAndPost(canvas);
				}
			}
		}
	}

	// endregion

	// FADE IN SHUTTER IMAGE
	// region Fade In Shutter Image

	@Override
	public void fadeInShutterImage(long duration) {
		// If we have a curtain riser
		if (curtainRiserView != null) {
			// Animate shutter fade in
			curtainRiserView.fadeInShutter(duration);
		}
	}

	// endregion

	// FADE OUT SHUTTER IMAGE
	// region Fade Out Shutter Image

	@Override
	public void fadeOutShutterImage(long duration) {
		// If we have a curtain riser
		if (curtainRiserView != null) {
			// Animate shutter fade out
			curtainRiserView.fadeOutShutter(duration,
					audioOnlySwitch != null && audioOnlySwitch.isChecked());
		}
	}

	// endregion

	// GET CONTROLLER
	// region Get Controller

	@Override
	public FoxPlayerControllerView getController() {
		return playerControlView;
	}

	// endregion

	// GET DEBUG VIEW
	// region Get Debug View

	@Override
	public FoxPlayerDebugView getDebugView() {
		return debugView;
	}

	// endregion

	// INIT KEY ART IMAGE
	// region Init Key Art Image

	@Override
	public void initKeyArtImage(String imageUrl, boolean whiteBg) {
		// If we have a curtain riser
		if (curtainRiserView != null) {
			// Init the key art image
			curtainRiserView.initKeyArtImage(imageUrl,
					whiteBg);
		}
	}

	// endregion

	// APPLY CHROME / INSETS
	// region Apply Chrome / insets

	@Override
	public WindowInsets onApplyWindowInsets(WindowInsets insets) {
		// Set edge guidelines
		leftEdgeGuideline.setGuidelineBegin(insets.getSystemWindowInsetLeft());
		// The right guideline is measured from the end edge, so the right inset is set with
		// setGuidelineEnd. The inset values are pixels.
		rightEdgeGuideline.setGuidelineEnd(insets.getSystemWindowInsetRight());
		topEdgeGuideline.setGuidelineBegin(insets.getSystemWindowInsetTop());

		// The system window insets are consumed here, so child views do not apply the same padding
		// a second time.
		return insets.consumeSystemWindowInsets();
	}

	// endregion

	// UI SETTERS
	// region UI setters

	// Sets the closed captioning button drawable
	@Override
	public void setClosedCaptioning(Context context, boolean isClosedCaptioningEnabled) {
		// If context provided
		if (context != null) {
			// When context is null, the current drawable is left unchanged.
			if (isClosedCaptioningEnabled) {
				closedCaptioningImage.setImageDrawable(
						ContextCompat.getDrawable(context, R.drawable.player_vector_ic_cc_on));
			} else {
				closedCaptioningImage.setImageDrawable(
						ContextCompat.getDrawable(context, R.drawable.player_vector_ic_cc_off));
			}
		}
	}

	// Sets the fullscreen drawable
	@Override
	public void setFullScreen(@NonNull Context context, boolean isFullScreen) {
		if (isFullScreen) {
			fullScreenImage.setImageDrawable(
					ContextCompat.getDrawable(context, R.drawable.player_vector_ic_fullscreen_close));
		} else {
			fullScreenImage.setImageDrawable(
					ContextCompat.getDrawable(context, R.drawable.player_vector_ic_fullscreen_open));
		}
	}

	/**
	 * Set the mute button drawable
	 * @param currentVolume the current volume that determines which button (mute or unmute) is displayed
	 *
	 */
	public void setMuteButtonDrawable(float currentVolume) {
		// Only a volume of exactly 0 shows the muted icon. Any positive value, such as 0.01, shows
		// the unmuted icon.
		int mutedButtonId = R.drawable.ic_muted_combine;
		int unmutedButtonId = R.drawable.ic_unmuted_combine;

		// Mute or unmuted?
		if (currentVolume == 0f) {
			muteButtonImage.setImageResource(mutedButtonId);
		} else {
			muteButtonImage.setImageResource(unmutedButtonId);
		}
	}

	@Override
	public void setShowAudioSwitch(boolean isVisible) {
		if (audioOnlySwitch != null) {
			audioOnlySwitch.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void setShowBackButton(boolean isVisible) {
		if (backButtonImage != null) {
			// INVISIBLE keeps the button's space in the layout, so surrounding views do not shift.
			// The same applies to the closed captioning button.
			backButtonImage.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
		}
	}

	@Override
	public void setShowCastButton(boolean isVisible) {
		// Show Belsario Cast button?
		if (getContext() != null) {
			// Only one cast control is touched. When Belsario is enabled, its container is used and
			// the media route button is left as it was. Otherwise the media route button is used.
			if (BelsarioFeatureFlag.INSTANCE.isBelsarioEnabled(getContext())) {
				if (belsarioCastButtonContainer != null) {
					belsarioCastButtonContainer.setVisibility(
							isVisible ? View.VISIBLE : View.GONE);
				}

			} else {
				if (castButton != null) {
					castButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
				}
			}
		}
	}

	@Override
	public void setShowClosedCaptioningButton(boolean isVisible) {
		if (closedCaptioningImage != null) {
			closedCaptioningImage.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
		}
	}

	@Override
	public void setShowFullScreenButton(boolean isVisible) {
		if (fullScreenImage != null) {
			// GONE removes the button from the layout, so neighbouring views may move into its
			// space.
			fullScreenImage.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void setShowMuteButton(boolean isVisible) {
		if (muteButtonImage != null) {
			muteButtonImage.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		}
	}

	// Sets the image that appears on top of video
	@Override
	public void setShutterImage(Context context, String imageUrl) throws IllegalArgumentException {
		// If we have a shutter
		if (shutterDeviceView != null) {
			// Set shutter network logo image and content description
			shutterDeviceView.setShutterNetworkLogo(context, imageUrl);
		}
	}

	@Override
	public void setSubTitle(String strSubTitle) {
		// Null
		if (strSubTitle == null) {
			// Null is turned into an empty string so that the previous subtitle is cleared rather
			// than left on screen.
			strSubTitle = "";
		}

		// Display text
		ViewInstrumentation.setTextCharSequence(subTitle, strSubTitle);
	}

	@Override
	public void setTitle(String strTitle) {
		// Null
		if (strTitle == null) {
			// Null is turned into an empty string so that the previous title is cleared.
			strTitle = "";
		}

		// Display text
		ViewInstrumentation.setTextCharSequence(title, strTitle);
	}

	@Override
	public void setUseTorleRio(boolean isVisible) {
		// If we have a controller view
		if (playerControlView != null) {
			// If controller view has preview pass
			View torleRio = playerControlView.getTorleRioView();
			// Title and subtitle visibility is swapped only when the controller provides a preview
			// pass view. Otherwise they are not changed.
			if (torleRio != null) {
				// Show preview pass layout, hide simple metadata
				torleRio.setVisibility(isVisible
						? View.VISIBLE : View.GONE);
				// Hide simple metadata title when preview pass view is visible
				title.setVisibility(isVisible ? View.GONE : View.VISIBLE);
				subTitle.setVisibility(isVisible ? View.GONE : View.VISIBLE);
			}
		}
	}

	// endregion

	// SHOW BUFFERING
	// region Show Buffering

	@Override
	public void showBuffering(boolean isVisible) {
		if (bufferingView != null) {
			// GONE releases the buffering view's space, so it takes no room when hidden.
			bufferingView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		}
	}

	// endregion

	// SHOW KEY ART IMAGE
	// region Show Key Art Image

	@Override
	public void showKeyArtImage(boolean show, boolean whiteBg) {
		// If we have a curtain riser
		if (curtainRiserView != null) {
			// Animate key art visible or gone
			curtainRiserView.showKeyArtImage(show,
					whiteBg);
		}
	}

	// endregion

	// SHOW SHUTTER IMAGE
	// region Show Shutter Image

	@Override
	public void showShutterImage(boolean show) {
		// If we have a curtain riser
		if (curtainRiserView != null) {
			// Animate shutter visible or gone
			curtainRiserView.showShutter(show);
		}
	}

	// endregion

	// SHOW VIDEO VIEW
	// region Show Video View

	public void showVideoSurfaceView(boolean show) {
		// Show the video surface view
		View videoView = getVideoSurfaceView();
		if (videoView != null) {
			if (show) {
				// Only visibility changes here. The surface contents are not cleared, which is
				// what clearVideo is for.
				videoView.setVisibility(View.VISIBLE);
			} else {
				videoView.setVisibility(View.GONE);
			}
		}
	}

	// endregion

	// TOGGLE AUDIO SWITCH
	// region Toggle Audio Switch

	public void toggleAudioSwitch(boolean isAudioOnly) {
		// Toggle the audio only switch
		if (isAudioOnly) {
			// The switch is flipped only when isAudioOnly is true, and false does nothing.
			// Flipping an already-checked switch would uncheck it, and the flip notifies the
			// audio-only listeners.
			ViewInstrumentation.toggleCompoundButton(audioOnlySwitch);
		}
	}

	// endregion
}
