/*
 * Builds a player view whose controls switch between a live-stream set and an on-demand set. The
 * constructor reads the layout attributes for media type, logo visibility and seek increments, and
 * falls back to defaults when they are absent. It then looks up the child views, builds the two
 * control lists and calls useControls to pick one set. The restart and go-to-live taps are passed
 * on to listener sets that callers fill through the add and remove methods. The other methods load
 * the network logo with Glide, fill the film strip thumbnail and time, and expose child views to
 * callers.
 */
package com.valroto.android.video.playback.player;

import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valroto.android.video.playback.R;
import com.valroto.android.video.playback.player.FoxPlayerBaseViewUI.LivePlaybackUI;
import com.valroto.android.video.playback.player.args.StreamMedia.MediaType;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class FoxDevicePlayerView extends FoxPlayerView implements FoxPlayerBaseViewUI.PlaybackUI,
                                                                  FoxPlayerBaseViewUI.LivePlaybackUI,
                                                                  FoxPlayerBaseViewUI.VideoOnDemandPlaybackUI,
	                                                              FoxPlayerBaseViewUI.VideoOnDemandPlaybackUI.FilmStripUI
{
	/**
	 * Hash sets, so registering the same listener twice still notifies it once per tap, and the
	 * order in which listeners are notified is unspecified.
	 */
	private Set<LivePlaybackUI.OnRestartClickedListener> restartClickedListeners;
	private Set<LivePlaybackUI.OnGoToLiveClickedListener> goToLiveClickedListeners;

    private final Group forceGoneGroup;
    private final AspectRatioFrameLayout aspectRatioFrameLayout;
	private final ImageView networkLogoImage;
	private final ImageView restartImage;
	private final ImageView gotoLiveImage;

	/**
	 * Used both to build liveControls and as the id list handed to the group when live controls
	 * must be hidden.
	 */
	private final int[] liveControlIds;
	private final ArrayList<View> liveControls;

	private final ImageView playImage;
	private final ImageView pauseImage;
	private final ImageView fastForwardImage;
	private final ImageView rewindImage;
	private final TextView contentPositionTextView;
	private final TextView contentDurationTextView;
    private final FoxPlayerTimeBar timeBar;
	private final ViewGroup filmStripLayout;
	private final ImageView filmStripThumbnailImage;
	private final TextView filmStripTimeTextView;

    /**
     * Plays the same two roles as liveControlIds, for the on-demand controls.
     */
    private final int[] vodControlIds;
	private final ArrayList<View> vodControls;

	public FoxDevicePlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);

		restartClickedListeners = new HashSet<>();
		goToLiveClickedListeners = new HashSet<>();

		forceGoneGroup = findViewById(R.id.group_force_gone);

		aspectRatioFrameLayout = findViewById(R.id.exo_content_frame);
		networkLogoImage = findViewById(R.id.player_image_network);

		restartImage = findViewById(R.id.player_image_restart_live);
		restartImage.setOnClickListener(v -> {
			for(LivePlaybackUI.OnRestartClickedListener l : restartClickedListeners)
				l.onRestartClicked();
		});

		gotoLiveImage = findViewById(R.id.player_image_ff_to_live);
		gotoLiveImage.setOnClickListener(v -> {
			for(LivePlaybackUI.OnGoToLiveClickedListener l : goToLiveClickedListeners)
				l.onGoToLiveClicked();
		});

		// Defaults used when attrs is null or an attribute is missing: live controls, logo shown,
		// and both seek increments 0.
		int mediaType = MediaType.Live.getValue();
		boolean showNetworkLogo = true;
		int rewindIncrementMs = 0;
		int fastForwardIncrementMs = 0;

		if (attrs != null) { // Load values from attrs
			TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FoxDevicePlayerView, 0, 0);

			try {
				mediaType = (a.getInteger(R.styleable.FoxDevicePlayerView_use_controls, mediaType));
				showNetworkLogo = a.getBoolean(R.styleable.FoxDevicePlayerView_show_network_logo, showNetworkLogo);
				rewindIncrementMs = a.getInt(R.styleable.FoxDevicePlayerView_rewind_increment, rewindIncrementMs);
				fastForwardIncrementMs = a.getInt(R.styleable.FoxDevicePlayerView_fastforward_increment, fastForwardIncrementMs);
			} finally {
				// Recycled in finally so the TypedArray is released even if reading an attribute
				// throws.
				a.recycle();
			}
		}

		setRewindIncrementMs(rewindIncrementMs);
		setFastForwardIncrementMs(fastForwardIncrementMs);
		showNetworkLogo(showNetworkLogo);

		// The logo id is left out when the logo is hidden, so live mode's VISIBLE pass never shows
		// a logo that was set GONE just above.
		if (showNetworkLogo) {
			liveControlIds = new int[]{R.id.player_image_network, R.id.text_live};
		} else {
			liveControlIds = new int[]{R.id.text_live};
		}

		liveControls = new ArrayList<>();

		for (int i : liveControlIds)
			liveControls.add(findViewById(i));

		playImage = findViewById(R.id.exo_play);
		pauseImage = findViewById(R.id.exo_pause);
		fastForwardImage = findViewById(R.id.exo_ffwd);
		rewindImage = findViewById(R.id.exo_rew);
		contentPositionTextView = findViewById(R.id.exo_content_position);
		contentDurationTextView = findViewById(R.id.exo_content_duration);
		timeBar = findViewById(R.id.exo_progress);

		filmStripLayout = findViewById(R.id.filmstrip_layout);
		filmStripThumbnailImage = findViewById(R.id.filmstrip_thumbnail);
		filmStripTimeTextView = findViewById(R.id.filmstrip_time);

        vodControlIds = new int[]{
                R.id.exo_progress, R.id.exo_play, R.id.exo_content_position, R.id.exo_pause, R.id.exo_content_duration,
                R.id.exo_ffwd, R.id.exo_rew};

        vodControls = new ArrayList<>();
		for (int i : vodControlIds)
			vodControls.add(findViewById(i));

		// Converts the stored attribute integer back to a MediaType so the initial control set
		// matches the layout attribute.
		useControls(MediaType.valueOf(mediaType));
	}

    private void setVisibility(List<View> views, int visibility) {
		for (View v : views)
			v.setVisibility(visibility);
	}

    @Override
    public void useControls(MediaType mediaType) {
        // Unknown, M3U8, VideoOnDemand and any other value all end up with on-demand controls;
        // only Live shows the live set. For example, use_controls set to Live makes the group
        // reference vodControlIds and makes the text_live view, plus the logo if enabled, VISIBLE.
        switch (mediaType) {
            default:
            case Unknown:
            case M3U8:
                setVisibility(vodControls, VISIBLE);
                // setReferencedIds replaces the group's previous list, so the referenced views
                // take the group's visibility. The set being shown is made VISIBLE explicitly
                // because the group may have hidden it in an earlier mode.
                forceGoneGroup.setReferencedIds(liveControlIds);
                break;
	        case VideoOnDemand:
	            forceGoneGroup.setReferencedIds(liveControlIds);
	            setVisibility(vodControls, VISIBLE);
	        	break;
            case Live:
                forceGoneGroup.setReferencedIds(vodControlIds);
                setVisibility(liveControls, VISIBLE);
                break;
        }
    }

	@Override
	public ImageView getNetworkLogoImage() {
		return networkLogoImage;
	}

	@Override
	public void setNetworkLogoImage(Context context, String imageUrl) throws IllegalArgumentException {
		// Checked before the null test, so a null context also throws, because null is never an
		// instance of Application. Passing the Application ties the Glide request to the
		// application lifecycle rather than to an activity.
		if(!(context instanceof Application))
			throw new IllegalArgumentException("Context Argument must be an instance of Application");

		// A null URL or a missing logo view returns without loading anything or raising an error.
		if (imageUrl == null || networkLogoImage == null || context == null)
			return;

		Glide.with(context)
			.load(imageUrl)
			.listener(new RequestListener<Drawable>() {
				@Override
				public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
					Log.w("FoxDevicePlayerView", String.format("%s network logo image failed to load", imageUrl));
					Log.w("FoxDevicePlayerView","Glide Load failed", e);
					if (e != null) {
						e.logRootCauses("FoxDevicePlayerView");
					}
					// Returning false lets Glide carry on with its normal failure handling for the
					// target instead of treating the failure as handled here.
					return false;
				}

				@Override
				public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
					Log.d("FoxDevicePlayerView", String.format("%s network logo image loaded successfully", imageUrl));
					// Returning false lets Glide put the drawable into networkLogoImage as usual;
					// this listener only logs.
					return false;
				}
			})
			.into(networkLogoImage);
	}

	@Override
	public void showNetworkLogo(boolean show) {
		// GONE takes the logo out of the layout, while the restart and go-to-live buttons below
		// use INVISIBLE and keep their space.
		if (networkLogoImage != null)
			networkLogoImage.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public void addRestartClickedListener(LivePlaybackUI.OnRestartClickedListener restartClickedListener) {
		// Null listeners are ignored, so a null can never be called from the click loops in the
		// constructor.
		if(restartClickedListeners != null && restartClickedListener != null)
			restartClickedListeners.add(restartClickedListener);
	}

	@Override
	public void removeRestartClickedListener(LivePlaybackUI.OnRestartClickedListener restartClickedListener) {
		if(restartClickedListeners != null && restartClickedListener != null)
			restartClickedListeners.remove(restartClickedListener);
	}

	@Override
	public void showLiveButton(boolean show) {
		// INVISIBLE rather than GONE, so hiding the button does not shift the views positioned
		// around it.
		if(gotoLiveImage != null)
			gotoLiveImage.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void showRestartButton(boolean show) {
		if(restartImage != null)
			restartImage.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void addGoToLiveClickedListener(LivePlaybackUI.OnGoToLiveClickedListener goToLiveClickedListener) {
		if(goToLiveClickedListeners != null && goToLiveClickedListener != null)
			goToLiveClickedListeners.add(goToLiveClickedListener);
	}

	@Override
	public void removeGoToLiveClickedListener(LivePlaybackUI.OnGoToLiveClickedListener goToLiveClickedListener) {
		if(goToLiveClickedListeners != null && goToLiveClickedListener != null)
			goToLiveClickedListeners.remove(goToLiveClickedListener);
	}

	@Override
	public FoxPlayerTimeBar getTimeBar() {
		return timeBar;
	}

	@Override
	public ViewGroup getFilmStripLayout() {
		return filmStripLayout;
	}

	@Override
	public void setFilmStripThumbnail(Bitmap bitmap)
	{
		// A null bitmap is passed through to setImageBitmap unchanged; only a missing thumbnail
		// view skips the call.
		if (filmStripThumbnailImage != null)
			filmStripThumbnailImage.setImageBitmap(bitmap);
	}

	@Override
	public void setFilmStripTime(long ms)
	{
		// Negative times are skipped and leave the previous text in place. ExoPlayer's
		// Util.getStringForTime adds an hours field only when needed, so 3725000 ms shows as
		// "1:02:05". A new builder and formatter are made on every call, so no formatting state
		// carries over between calls.
		if (filmStripTimeTextView != null && ms >= 0) {
			StringBuilder formatBuilder = new StringBuilder();
			Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
			filmStripTimeTextView.setText(Util.getStringForTime(formatBuilder, formatter, ms));
		}
	}

	/**
	 * The position and duration text views are handed out so the caller can write the current
	 * times into them.
	 */
	@Override
	public TextView getContentPositionTextView() {
		return contentPositionTextView;
	}

	@Override
	public TextView getContentDurationTextView() {
		return contentDurationTextView;
	}
}
