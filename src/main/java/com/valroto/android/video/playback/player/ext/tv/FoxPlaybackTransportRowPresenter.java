/*
 * Renders a leanback PlaybackControlsRow as a custom transport row with a seek/time bar carrying
 * ad markers, current and total time labels, title and subtitle, a network logo and live label, a
 * filmstrip preview for seeking, and a dock that hosts a FoxControlBarPresenter control bar. The
 * outer presenter inflates the row layout, keeps the row's height matched to its parent, creates
 * the control bar inside the dock, and on bind wires the row's primary actions adapter and
 * progress callback into the ViewHolder. The ViewHolder then takes duration, position and buffered
 * updates through that callback, and it also implements the player UI interfaces so player code
 * can drive the title, ad markers, filmstrip and live time bar directly. Selection and click
 * events from the control bar reach leanback's row listeners and this presenter's action listeners
 * through a back-reference stored in the bound data.
 */
package com.valroto.android.video.playback.player.ext.tv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.ControlButtonPresenterSelector;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnActionClickedListener;
import androidx.leanback.widget.PlaybackControlsRow;
import androidx.leanback.widget.PlaybackRowPresenter;
import androidx.leanback.widget.PlaybackSeekUi;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.ThumbsBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valroto.android.video.player.FoxPlayerTimeBar;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;
import com.valroto.android.video.player.views.FoxPlayerDebugView;
import com.valroto.android.video.player.views.FoxTorleRioView;
import com.google.android.exoplayer2.util.Util;

import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * A {@link PlaybackRowPresenter} which renders {@link PlaybackControlsRow}
 * using {@link FoxControlBarPresenter}.
 */
@SuppressWarnings("unused")
public class FoxPlaybackTransportRowPresenter extends PlaybackRowPresenter {

    /**
     * Adds a back-reference to the owning row ViewHolder, so the single selected and clicked
     * listeners built in the constructor can tell which row an event came from.
     */
    static class BoundData extends FoxPlaybackControlsPresenter.BoundData {
        ViewHolder mRowViewHolder;
    }
    /**
     * Captured once and read by every ViewHolder to choose between live and on-demand behaviour:
     * the live label and logo in the ViewHolder constructor, and seek bar movement in
     * setCurrentPosition. When it is null, neither of those branches runs.
     */
    final private StreamMedia streamMedia;
    /**
     * Used to inflate rows and to start Glide logo loads, instead of the parent view's context.
     */
    final private Context context;

    /**
     * A ViewHolder for the PlaybackControlsRow.
     */
    public class ViewHolder extends PlaybackRowPresenter.ViewHolder implements PlaybackSeekUi, FoxPlayerBaseViewUI, FoxMediaPlayerGlueListener, FoxPlayerBaseViewUI.VideoOnDemandPlaybackUI.FilmStripUI {
        /**
         * Receives the control bar view in initRow, and onReappear moves focus back into it.
         */
        final ViewGroup mPrimaryControlsDock;

        /**
         * Created by mPrimaryControlsPresenter in initRow, so it is null between construction and
         * initRow.
         */
        FoxControlBarPresenter.ViewHolder mPrimaryControlsVh;

        /**
         * Scratch buffer shared by both label setters; formatTime clears it before each use, so no
         * allocation happens per update.
         */
        final StringBuilder mTempBuilder = new StringBuilder();

        Presenter.ViewHolder mSelectedViewHolder;
        Object mSelectedItem;

        /**
         * Long.MIN_VALUE marks "not set yet", so the first real duration or position always
         * differs from it and gets stored.
         */
        long mTotalTimeInMs = Long.MIN_VALUE;
        long mCurrentTimeInMs = Long.MIN_VALUE;
        long mSecondaryProgressInMs;
        long mContentPosition = Long.MIN_VALUE;
        final ImageView mImageView;
        final TextView mCurrentTime;
        final TextView mTotalTime;
        final FoxPlayerTimeBar mSeekBar;
        final ImageView mNetworkLogo;
        final TextView mLiveLabelImageView;
        final FoxPlayerDebugView mDebugView;
        final ViewGroup mFilmStripLayout;
        private final ImageView filmStripThumbnailImage;
        private final TextView filmStripTimeTextView;
        private final TextView filmStripTimeMultiplierTextView;

        private final ImageView filmStripFastForwardImageView;
        private final ImageView filmStripRewindImageView;
        /**
         * While true, setCurrentPosition records positions but leaves the seek bar position where
         * it is.
         */
        boolean mInSeek;
        PlaybackSeekUi.Client mSeekClient;
        final ThumbsBar mThumbsBar;

        private final ConstraintLayout mTransportControls;

        final FoxTorleRioView mTorleRioView;
        private final TextView titleView;
        private final TextView subtitleView;
        /**
         * Handed to the control bar on every bind; its adapter, presenter and row back-reference
         * are overwritten each time.
         */
        BoundData mPrimaryControlsBoundData;
        /**
         * setTotalTime re-applies these markers and played flags to the seek bar whenever the
         * duration changes and vodAdMarkers is non-null.
         */
        private boolean[] vodPlayedAdGroups;
        private long[] vodAdMarkers;

        /**
         * Registered on the row in onBindRowViewHolder and cleared in onUnbindRowViewHolder; it
         * forwards each progress change to the matching setter below.
         */
        final PlaybackControlsRow.OnPlaybackProgressCallback mListener = new PlaybackControlsRow.OnPlaybackProgressCallback() {
            @Override
            public void onCurrentPositionChanged(PlaybackControlsRow row, long ms) {
                setCurrentPosition(ms);
            }

            @Override
            public void onDurationChanged(PlaybackControlsRow row, long ms) {
                setTotalTime(ms);
            }

            @Override
            public void onBufferedPositionChanged(PlaybackControlsRow row, long ms) {
                setBufferedPosition(ms);
            }
        };

        /**
         * Looks up each child view by id, and a view absent from the layout comes back null, which
         * is why several setters check for null. The preview pass button inside the overlay is
         * hidden. The seek bar is enabled but not focusable, so D-pad focus skips it. For live
         * media, the live label is shown and the network logo is loaded. The constructor reads the
         * outer presenter's streamMedia and context, which is why this class is an inner class.
         */
        @SuppressLint("RestrictedApi")
        public ViewHolder(View rootView) {
            super(rootView);
            mPrimaryControlsBoundData = new BoundData();

            mTransportControls = rootView.findViewById(R.id.fox_transport_controls);

            mImageView = rootView.findViewById(R.id.image);
            mCurrentTime = rootView.findViewById(R.id.current_time);
            mTotalTime = rootView.findViewById(R.id.total_time);
            mSeekBar = rootView.findViewById(R.id.exo_progress);

            mNetworkLogo = rootView.findViewById(R.id.network_logo);
            mLiveLabelImageView = rootView.findViewById(R.id.text_live);
            mDebugView = rootView.findViewById(R.id.debug_view);

            mFilmStripLayout = rootView.findViewById(R.id.filmstrip_layout);
            filmStripThumbnailImage = rootView.findViewById(R.id.filmstrip_thumbnail);
            filmStripTimeTextView = rootView.findViewById(R.id.filmstrip_time);
            filmStripTimeMultiplierTextView = rootView.findViewById(R.id.filmstrip_ff_rw_multiplier);
            filmStripFastForwardImageView = rootView.findViewById(R.id.filmstrip_fast_forward);
            filmStripRewindImageView = rootView.findViewById(R.id.filmstrip_rewind);

            mTorleRioView = rootView.findViewById(R.id.fox_preview_pass_overlay);
            titleView = rootView.findViewById(R.id.txt_title);
            subtitleView = rootView.findViewById(R.id.txt_subtitle);

            // remove preview pass button
            ViewGroup passOverlay = mTorleRioView;
            if (passOverlay != null) {
                Button passButton = passOverlay.findViewById(R.id.preview_pass_button);
                if (passButton != null) {
                    passButton.setVisibility(View.GONE);
                }
            }
            mSeekBar.setEnabled(true);
            mSeekBar.setFocusable(false);

            // Non-live or null media leaves the live label and logo at the layout's default
            // visibility. A live stream without a logo URL shows only the label.
            StreamMedia streamMedia = FoxPlaybackTransportRowPresenter.this.streamMedia;
            if (streamMedia != null && streamMedia.getMediaType() == StreamMedia.MediaType.Live) {
                mLiveLabelImageView.setVisibility(View.VISIBLE);

                if (streamMedia.getNetworkLogoImageUrl() != null) {
                    setNetworkLogoImage(context, streamMedia.getNetworkLogoImageUrl());
                }

            }


            mPrimaryControlsDock = rootView.findViewById(R.id.primary_controls_dock);
            mThumbsBar = rootView.findViewById(R.id.thumbs_row);
        }

        @Override
        public void setPlaybackSeekUiClient(PlaybackSeekUi.Client client) {
            mSeekClient = client;
        }

        /**
         * Reports the currently focused control to the row's item-selected listener, and only
         * while this row is selected. With no focused control, it reports a null holder and a null
         * item so listeners can clear their state. Called from the shared control-selected
         * listener and from onRowViewSelected.
         */
        void dispatchItemSelection() {
            if (!isSelected()) {
                return;
            }
            if (mSelectedViewHolder == null) {
                if (getOnItemViewSelectedListener() != null) {
                    getOnItemViewSelectedListener().onItemSelected(null, null,
                            this, getRow());
                }
            } else {
                if (getOnItemViewSelectedListener() != null) {
                    getOnItemViewSelectedListener().onItemSelected(mSelectedViewHolder, mSelectedItem,
                            this, getRow());
                }
            }
        }

        /**
         * Returns null when the row has no adapter for the requested side. With a
         * ControlButtonPresenterSelector, it returns that selector's secondary presenter whichever
         * side was asked for. Otherwise it asks the adapter for the presenter of its first item,
         * or for the presenter of null when the adapter is empty. getRow() must be a
         * PlaybackControlsRow or the cast throws.
         */
        Presenter getPresenter(boolean primary) {
            ObjectAdapter adapter;
            if (primary) {
                adapter = ((PlaybackControlsRow) getRow()).getPrimaryActionsAdapter();
            } else {
                adapter = ((PlaybackControlsRow) getRow()).getSecondaryActionsAdapter();
            }
            if (adapter == null) {
                return null;
            }
            PresenterSelector selector = adapter.getPresenterSelector();
            Presenter p;
            if (selector instanceof ControlButtonPresenterSelector) {
                p = ((ControlButtonPresenterSelector) selector).getSecondaryPresenter();
            } else {
                Object object = null;
                if (adapter.size() > 0) {
                    object = adapter.get(0);
                }
                p = adapter.getPresenter(object);
            }
            return p;
        }

        /**
         * Uses the shared formatter, so 3725000 ms shows as "1:02:05" and a negative value shows
         * as "--".
         */
        protected void onSetDurationLabel(long totalTimeMs) {
            // sets the new duration value to the UI
            if (mTotalTime != null) {
                formatTime(totalTimeMs, mTempBuilder);
                mTotalTime.setText(mTempBuilder.toString());
            }
        }

        /**
         * Sets only the seek bar's length; the stored duration and the total time label are
         * untouched.
         */
        public void setTimeBarDuration(long durationMs) {
            if (mSeekBar != null) {
                mSeekBar.setDuration(durationMs);
            }
        }

        /**
         * The equality check means a repeated identical duration from the progress callback does
         * nothing. A change stores the value and pushes any stored ad markers back to the seek
         * bar. It does not update the total time label or the seek bar's duration.
         */
        void setTotalTime(long totalTimeMs) {
            if (mTotalTimeInMs != totalTimeMs) {
                mTotalTimeInMs = totalTimeMs;

                // re-apply any pending ad markers once the duration changes
                long[] adMarkers = vodAdMarkers;
                if (adMarkers != null) {
                    setAdMarkers(vodAdMarkers, vodPlayedAdGroups);
                }

            }
        }

        /**
         * Same formatting as the duration label; for example, 65000 ms becomes "1:05".
         */
        protected void onSetCurrentPositionLabel(long currentTimeMs) {
            if (mCurrentTime != null) {
                formatTime(currentTimeMs, mTempBuilder);
                mCurrentTime.setText(mTempBuilder.toString());
            }
        }

        /**
         * The position is always recorded, but the seek bar moves only outside a seek and only for
         * on-demand media. Live rows therefore keep whatever setupLiveTimeBar drew. The current
         * time label is not changed here.
         */
        @SuppressLint("RestrictedApi")
        void setCurrentPosition(long currentTimeMs) {
            if (currentTimeMs != mCurrentTimeInMs) {
                mCurrentTimeInMs = currentTimeMs;
            }
            if (!mInSeek) {
                // only on-demand streams move the seek bar position here
                StreamMedia ms = streamMedia;
                if (ms != null && streamMedia.getMediaType() == StreamMedia.MediaType.VideoOnDemand) {
                    mSeekBar.setPosition(currentTimeMs);
                }
            }
        }

        /**
         * There is no change check, so every buffered update from the callback goes straight to
         * the seek bar.
         */
        @SuppressLint("RestrictedApi")
        void setBufferedPosition(long progressMs) {
            mSecondaryProgressInMs = progressMs;
            mSeekBar.setBufferedPosition(progressMs);
        }

        /**
         * The shutter image, closed captioning and buffering methods of the player UI interface
         * have empty bodies here, so calls to them from player code are accepted and ignored.
         */
        @Override
        public void fadeInShutterImage(long durationMs) {

        }

        @Override
        public void fadeOutShutterImage(long durationMs) {

        }

        @Override
        public void setShutterImage(Context context, String imageUrl) {
            // not needed
        }

        /**
         * Returns quietly when the layout has no title view; otherwise it sets the text and makes
         * the view visible.
         */
        @Override
        public void setTitle(@NonNull String title) {
            if (titleView == null)
                return;
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
            titleView.setSelected(true); // for marquee effect
        }

        /**
         * Unlike setTitle, this checks the incoming string for null rather than checking whether
         * the view exists.
         */
        @Override
        public void setSubTitle(@NonNull String subTitle) {
            if (subTitle != null) {
                subtitleView.setText(subTitle);
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setSelected(true); // for marquee effect
            }
        }

        @Override
        public void setClosedCaptioning(Context context, boolean enabled) {
            // not needed
        }

        @Override
        public void addClosedCaptioningClickedListener(OnClosedCaptioningClickedListener listener) {

        }

        @Override
        public void removeClosedCaptioningClickedListener(OnClosedCaptioningClickedListener listener) {

        }

        @Override
        public void setShowClosedCaptioningButton(boolean isShowing) {

        }

        @Override
        public void showBuffering(boolean isShowing) {

        }

        @Override
        public void showShutterImage(boolean isShowing) {

        }

        /**
         * Loads the URL into the given view with Glide, keeping both source and transformed data
         * in the disk cache. A null URL or a null view makes this a no-op. The listener only logs,
         * and because it returns false, Glide still places the image or handles the failure
         * itself.
         */
        public void setImageViewFromUrl(Context context, final String url, ImageView logoImageView) {
            if (url == null || logoImageView == null) {
                return;
            }

            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.w("FoxPlayerView", String.format("%s loading logo image failed to load", url));
                            Log.w("FoxPlayerView", "Glide Load failed", e);
                            if (e != null) {
                                e.logRootCauses("FoxPlayerView");
                            }
                            return false; // allow the standard behavior to occur
                        }
                    
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Log.d("FoxPlayerView", String.format("%s logo image loaded successfully", url));
                            return false; // allow the standard behavior to occur
                        }
                    })
                    .into(logoImageView);
        }

        /**
         * Null marker times are ignored; the played flags are passed on exactly as given.
         */
        @Override
        public void setAdMarkers(long[] vodAdGroupTimesMs, boolean[] vodPlayedAdGroups) {
            if (vodAdGroupTimesMs == null)
                return;

            setAdMarkersOnSeekBar(vodAdGroupTimesMs, vodPlayedAdGroups);
        }

        public void setAdMarkersOnSeekBar(long[] vodAdGroupTimesMs, boolean[] vodPlayedAdGroups) {
            if (vodAdGroupTimesMs != null && mSeekBar != null) {
                // The count passed is the full array length, so every marker time in the array is
                // handed to the time bar.
                mSeekBar.setAdGroupTimesMs(vodAdGroupTimesMs, vodPlayedAdGroups, vodAdGroupTimesMs.length);
            }
        }

        @Override
        public FoxPlayerTimeBar getTimeBar() {
            return mSeekBar;
        }

        @Override
        public ViewGroup getFilmStripLayout() {
            return mFilmStripLayout;
        }

        @Override
        public void setFilmStripThumbnail(Bitmap thumbnail) {
            if (filmStripThumbnailImage != null) {
                filmStripThumbnailImage.setImageBitmap(thumbnail);
            }
        }

        /**
         * A negative time leaves the previous text in place. ExoPlayer's formatter pads minutes,
         * so 65000 ms shows as "01:05" here, whereas formatTime gives "1:05". A new builder and
         * Formatter are created on each call.
         */
        @Override
        public void setFilmStripTime(long timeInMS) {
            if (filmStripTimeTextView == null || timeInMS < 0)
                return;

            final StringBuilder formatBuilder = new StringBuilder();
            final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
            String timeString = Util.getStringForTime(formatBuilder, formatter, timeInMS);
            filmStripTimeTextView.setText(timeString);
        }

        /**
         * Toggles only the thumbnail; the whole strip layout is faded separately by showFilmStrip.
         */
        @Override
        public void showFilmStripImageView(boolean isShowing) {
            if (filmStripThumbnailImage == null)
                return;

            filmStripThumbnailImage.setVisibility(isShowing ? View.VISIBLE : View.GONE);
        }

        /**
         * Cross-fades by animating alpha rather than changing visibility, so the views keep their
         * space in the layout. The title and subtitle fade out while the strip fades in, and the
         * reverse happens when hiding. The title, subtitle and strip views must all be present in
         * the layout.
         */
        public void showFilmStrip(boolean isShowing) {

            if (isShowing) {

                titleView.animate().alpha(0.0f);
                subtitleView.animate().alpha(0.0f);
                mFilmStripLayout.animate().alpha(1f);
            } else {
                mFilmStripLayout.animate().alpha(0.0f);
                titleView.animate().alpha(1f);
                subtitleView.animate().alpha(1f);
            }
        }

        /**
         * Stores the value and rewrites the current time label unless it equals the last position
         * received from the progress callback. The seek bar is not moved.
         */
        public void setContentPosition(long contentPosition) {

            if (contentPosition != mCurrentTimeInMs) {
                mContentPosition = contentPosition;
                onSetCurrentPositionLabel(contentPosition);
            }
        }

        public FoxTorleRioView getTorleRioView() {
            return mTorleRioView;
        }

        /**
         * Shows or removes the overlay; a layout without the overlay makes this a no-op.
         */
        public void setUseTorleRio(boolean useTorleRio) {
            if (mTorleRioView != null) {
                mTorleRioView.setVisibility(useTorleRio ? View.VISIBLE : View.GONE);
            }
        }

        public void showControls(boolean show) {
            // GONE removes the whole transport block from layout, not just its drawing.
            mTransportControls.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        public void setNetworkLogoImage(Context context, String imageUrl) {
            // The logo view is made visible before the load starts, so it stays visible even if
            // Glide fails.
            showNetworkLogo(true);
            setImageViewFromUrl(context, imageUrl, mNetworkLogo);
        }

        public void showNetworkLogo(boolean isShowing) {
            if (mNetworkLogo != null) {
                mNetworkLogo.setVisibility(isShowing ? View.VISIBLE : View.GONE);
            }
        }

        public ImageView getNetworkLogoImage() {
            return mNetworkLogo;
        }

        /**
         * For live programs, the labels show the start and end clock times and the bar spans the
         * program length. For example, 8:00 PM to 9:30 PM gives 5400000 ms. If either date is
         * null, nothing changes. The labels and seek bar must exist.
         */
        public void setupLiveTimeBar(Date startTime, Date endTime, boolean addAdTimes) {
            if (startTime == null || endTime == null)
                return;

            long durationMS = endTime.getTime() - startTime.getTime();

            StringBuilder startString = new StringBuilder();
            StringBuilder endString = new StringBuilder();
            formatLiveTime(startTime, startString);
            mCurrentTime.setText(startString.toString());
            formatLiveTime(endTime, endString);
            mTotalTime.setText(endString.toString());

            mSeekBar.setDuration(durationMS);

            // the position is set to the full duration so the bar shows as filled
            mSeekBar.setPosition(durationMS);

        }

        /**
         * Shows the fast forward image in the filmstrip for seek operations.
         */
        public void setFastForwardInFilmstrip() {

            if (filmStripFastForwardImageView != null) {
                filmStripFastForwardImageView.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the hidden arrow's space, so the filmstrip does not shift when
                // switching direction.
                filmStripRewindImageView.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Shows the rewind image in the filmstrip for seek operations.
         */
        public void setRewindInFilmstrip() {
            if (filmStripRewindImageView != null) {
                filmStripRewindImageView.setVisibility(View.VISIBLE);
                // Mirrors setFastForwardInFilmstrip, keeping the hidden fast-forward arrow's
                // space.
                filmStripFastForwardImageView.setVisibility(View.INVISIBLE);
            }

        }

        public void setFFRWMultiplerTextView(int ffrwMultiplier) {
            // For example, a multiplier of 4 shows as "x4".
            String multiplier = "x" + ffrwMultiplier;

            if (filmStripTimeMultiplierTextView != null) {
                filmStripTimeMultiplierTextView.setText(multiplier);
            }
        }
    }

    /**
     * Drops the header presenter and leanback's select (dim) effect. It builds two control bar
     * presenters from the same layout, both focusing the middle control by default. One selected
     * listener and one clicked listener are shared by both presenters, so events behave the same
     * whichever presenter created the view.
     */
    public FoxPlaybackTransportRowPresenter(StreamMedia streamMedia, Context context) {
        this.streamMedia = streamMedia;
        this.context = context;

        setHeaderPresenter(null);
        setSelectEffectEnabled(false);

        mPlaybackControlsPresenter = new FoxControlBarPresenter(R.layout.fox_control_bar);
        mPlaybackControlsPresenter.setDefaultFocusToMiddle(true);


        mPrimaryControlsPresenter = new FoxControlBarPresenter(R.layout.fox_control_bar);
        mPrimaryControlsPresenter.setDefaultFocusToMiddle(true);


        // Reference comparison means refocusing the same control with the same item does not fire
        // the row listener again. The action-selected listener, in contrast, fires on every
        // selection of an Action. The data must be BoundData with mRowViewHolder set, which
        // onBindRowViewHolder ensures.
        FoxControlBarPresenter.OnControlSelectedListener controlSelectedListener = (vh, item, data) -> {
            FoxPlaybackTransportRowPresenter.ViewHolder rvh = ((BoundData) data).mRowViewHolder;
            if (rvh.mSelectedViewHolder != vh || rvh.mSelectedItem != item) {
                rvh.mSelectedViewHolder = vh;
                rvh.mSelectedItem = item;
                rvh.dispatchItemSelection();
            }
            if (mOnActionSelectedListener != null && item instanceof Action) {
                mOnActionSelectedListener.onControlSelected(vh, item, data);
            }
        };
        mPlaybackControlsPresenter.setOnControlSelectedListener(controlSelectedListener);
        mPrimaryControlsPresenter.setOnControlSelectedListener(controlSelectedListener);


        // The row-level item-click listener runs first, then this presenter's action listener
        // receives the item if it is an Action.
        FoxControlBarPresenter.OnControlClickedListener clickListener = (vh, item, data) -> {
            ViewHolder rvh = ((BoundData) data).mRowViewHolder;
            if (rvh.getOnItemViewClickedListener() != null) {
                rvh.getOnItemViewClickedListener().onItemClicked(vh, item, rvh, rvh.getRow());
            }
            if (mOnActionClickedListener != null && item instanceof Action) {
                mOnActionClickedListener.onActionClicked((Action) item);
            }
        };

        mPlaybackControlsPresenter.setOnControlClickedListener(clickListener);
        mPrimaryControlsPresenter.setOnControlClickedListener(clickListener);
    }

    /**
     * Both presenters share the listeners. onBindRowViewHolder binds the control bar through this
     * one, while initRow creates it and onUnbindRowViewHolder unbinds it through
     * mPrimaryControlsPresenter.
     */
    FoxControlBarPresenter mPlaybackControlsPresenter;
    FoxControlBarPresenter mPrimaryControlsPresenter;
    Presenter mDescriptionPresenter;

    OnActionClickedListener mOnActionClickedListener;
    /**
     * Stays null until setOnActionSelectedListener is called, and the selection lambda checks for
     * that.
     */
    FoxControlBarPresenter.OnControlSelectedListener mOnActionSelectedListener;

    /**
     * Sets the primary description presenter.
     *
     * @param presenter The Presenter to be used for the primary description within
     *                  the control bar.
     */
    public void setDescriptionPresenter(Presenter presenter) {
        mDescriptionPresenter = presenter;
    }

    /**
     * Sets the listener for {@link Action} selected event.
     * The event is fired when focusing to an Action view.
     *
     * @param listener The listener to be called when an Action is selected.
     */
    public void setOnActionSelectedListener(FoxControlBarPresenter.OnControlSelectedListener listener) {
        mOnActionSelectedListener = listener;
    }

    @Override
    public void onReappear(RowPresenter.ViewHolder rowViewHolder) {
        // When the row reappears while holding focus, focus moves into the control dock so that a
        // control, not the row root, holds it.
        ViewHolder vh = (ViewHolder) rowViewHolder;
        if (vh.view.hasFocus()) {
            vh.mPrimaryControlsDock.requestFocus();
        }
    }

    /**
     * Resolves the theme's playbackProgressSecondaryColor attribute and falls back to leanback's
     * no-theme colour when the theme lacks it.
     */
    private static int getDefaultSecondaryProgressColor(Context context) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        boolean exist = theme.resolveAttribute(R.attr.playbackProgressSecondaryColor, typedValue, true);
        if (exist) {
            return context.getResources().getColor(typedValue.resourceId);
        } else {
            return context.getResources().getColor(R.color.lb_playback_progress_secondary_color_no_theme);
        }
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(final ViewGroup parent) {
        // Inflates with the presenter's context, so theming comes from that context rather than
        // from the parent. The initial height is the parent's current height, which is 0 if the
        // parent has not been laid out yet.
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.fox_playback_transport_controls_row, parent, false);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getHeight());
        v.setLayoutParams(lp);
        // This listener is added to the parent while the row is attached and removed when it is
        // detached. Each one resizes its own row whenever the parent's height changes.
        final View.OnLayoutChangeListener layoutListener = (view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // For example, if the parent shrinks from 1080 to 720 pixels, the old height
            // (oldBottom - oldTop) of 1080 differs from 720, so the row's height is set to 720 and
            // it is laid out again.
            if (view.getHeight() != oldBottom - oldTop && parent != null) {
                ViewGroup.LayoutParams lp1 = v.getLayoutParams();
                if (lp1 != null) {
                    lp1.height = view.getHeight();
                    v.requestLayout();
                }
            }
        };
        // Adding on attach and removing on detach keeps exactly one resize listener per attached
        // row. A detached or recycled row stops following the parent.
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View attached) {
                parent.addOnLayoutChangeListener(layoutListener);
            }

            @Override
            public void onViewDetachedFromWindow(View detached) {
                parent.removeOnLayoutChangeListener(layoutListener);
            }
        });


        ViewHolder vh = new ViewHolder(v);
        initRow(vh);
        return vh;
    }

    /**
     * Runs once per ViewHolder at creation, not per bind. It creates the control bar view, colours
     * the seek bar's buffered section from the theme, and puts the control bar in the dock.
     */
    private void initRow(ViewHolder vh) {
        vh.mPrimaryControlsVh = (FoxControlBarPresenter.ViewHolder) mPrimaryControlsPresenter.onCreateViewHolder(vh.mPrimaryControlsDock);

        final int editingProgressColor = getDefaultSecondaryProgressColor(vh.mPrimaryControlsDock.getContext());
        vh.mSeekBar.setBufferedColor(editingProgressColor);

        vh.mPrimaryControlsDock.addView(vh.mPrimaryControlsVh.view);
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object item) {
        // Calling super first makes getRow() return the newly bound row for the casts below.
        super.onBindRowViewHolder(holder, item);
        ViewHolder vh = (ViewHolder) holder;
        PlaybackControlsRow row = (PlaybackControlsRow) vh.getRow();

        StreamMedia streamMedia = this.streamMedia;
        if (streamMedia != null) {
            String keyArtUrl = streamMedia.getKeyArtImageUrl();
            // The ViewHolder's setShutterImage has an empty body, so this call has no visible
            // effect.
            vh.setShutterImage(context, keyArtUrl);
        }

        vh.mPrimaryControlsBoundData.adapter = row.getPrimaryActionsAdapter();
        vh.mPrimaryControlsBoundData.presenter = vh.getPresenter(true);
        vh.mPrimaryControlsBoundData.mRowViewHolder = vh;
        mPlaybackControlsPresenter.onBindViewHolder(vh.mPrimaryControlsVh,
                vh.mPrimaryControlsBoundData);

        // The row's current values are pushed before the callback is registered, so the view
        // starts out matching the row rather than waiting for the next change.
        vh.setTotalTime(row.getDuration());
        vh.setCurrentPosition(row.getCurrentPosition());
        vh.setBufferedPosition(row.getBufferedPosition());
        row.setOnPlaybackProgressChangedListener(vh.mListener);
    }

    @Override
    protected void onUnbindRowViewHolder(RowPresenter.ViewHolder holder) {
        ViewHolder vh = (ViewHolder) holder;
        // The row is read and the callback is cleared before super runs, while getRow() still
        // returns the row being unbound.
        PlaybackControlsRow row = (PlaybackControlsRow) vh.getRow();
        mPrimaryControlsPresenter.onUnbindViewHolder(vh.mPrimaryControlsVh);
        row.setOnPlaybackProgressChangedListener(null);
        super.onUnbindRowViewHolder(holder);
    }

    @Override
    protected void onRowViewSelected(RowPresenter.ViewHolder holder, boolean selected) {
        // Only gaining selection re-reports the focused control; losing selection reports nothing.
        super.onRowViewSelected(holder, selected);
        if (selected) {
            ViewHolder vh = (ViewHolder) holder;
            vh.dispatchItemSelection();
        }
    }

    /**
     * Formats time in milliseconds to hh:mm:ss string format.
     */
    static void formatTime(long ms, StringBuilder builder) {
        // Clears the builder first because callers share one. A negative value becomes "--" and
        // sub-second remainders are dropped. Hours appear only when nonzero, and then minutes are
        // padded to two digits. For example, 3725000 ms is 3725 s, which is 62 min 5 s, which is 1
        // h 2 min 5 s, giving "1:02:05"; 65000 ms gives "1:05".
        builder.setLength(0);

        if (ms < 0) {
            builder.append("--");
            return;
        }

        long seconds = ms / 1000;

        long minutes = seconds / 60;
        seconds -= minutes * 60;

        long hours = minutes / 60;
        minutes -= hours * 60;

        if (hours > 0) {
            builder.append(hours).append(':');
            if (minutes < 10) {
                builder.append('0');
            }
        }

        builder.append(minutes).append(':');
        if (seconds < 10) {
            builder.append('0');
        }
        builder.append(seconds);
    }

    static void formatLiveTime(Date date, StringBuilder builder) {

        // Converts using the default calendar and time zone into a 12-hour clock. Calendar.HOUR
        // runs 0 to 11, so both midnight and noon print as 12. For example, 13:05 becomes hour 1,
        // minute 5, PM, giving "1:05 PM"; 00:00 gives "12:00 AM". Text is appended without
        // clearing, which is why setupLiveTimeBar passes fresh builders.
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTime(date);

        int hours = cal.get(Calendar.HOUR);
        int minutes = cal.get(Calendar.MINUTE);
        int amPm = cal.get(Calendar.AM_PM); // 0 is AM 1 is PM - for display purposes

        if (hours == 0) {
            builder.append(12);
            builder.append(':');
        } else {
            builder.append(hours);
            builder.append(':');
        }


        // Each branch yields two minute digits: 0 gives "00", 7 gives "07" and 42 gives "42".
        if (minutes == 0) {
            builder.append("00");
        } else if (minutes > 9) {
            builder.append(minutes);
        } else {
            builder.append("0");
            builder.append(minutes);

        }

        if (amPm == 0)
            builder.append(" AM");
        else
            builder.append(" PM");


    }
}
