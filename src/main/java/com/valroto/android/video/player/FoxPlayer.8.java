package com.valroto.android.video.player;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.t_2;
import com.valroto.android.video.player.args.AdEvent;
import com.valroto.android.video.player.args.ErrorEvent;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamBreak;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.dispatchers.ad.FoxAdEventDispatcherDelegate;
import com.valroto.android.video.player.event.FoxAdEvent;
import com.valroto.android.video.player.loaders.BookMarkLoader;
import com.valroto.android.video.player.loaders.ConcurrencyMonitor;
import com.valroto.android.video.player.loaders.FilmStripLoader;
import com.valroto.android.video.player.loaders.MediaMetadataLoader;
import com.valroto.android.video.player.loaders.MediaPlaybackLoader;
import com.valroto.android.video.player.loaders.NielsenDarLoader;
import com.valroto.android.video.player.type.EventPlayer;
import com.valroto.android.video.player.type.IFoxPlayer;
import com.valroto.android.video.player.type.YospaceStreamPlayer;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;
import com.valroto.android.video.player.views.FoxPlayerDeviceViewUI;
import com.google.android.exoplayer2.ui.m_2;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.Unit;
import md0.x3_2;

/**
 * This class is a wrapper for the {@link FoxExoPlayer}
 * <p>
 * Its main functionality is:
 * Dispatch the {@link AdEvent} events.
 */
public abstract class FoxPlayer
		implements IFoxPlayer, EventPlayer.PlaybackEventListener, YospaceStreamPlayer,
		t_2, FoxPlayerDeviceViewUI.OnFullScreenClickedListener,
		FoxPlayerDeviceViewUI.OnBackButtonClickedListener,
		FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener,
		FoxPlayerDeviceViewUI.OnMuteButtonClickedListener,
		FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener,
		FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener,
		FoxPlayerBaseViewUI.LivePlaybackUI.OnPlayPauseClickedListener,
		FoxPlayerBaseViewUI.LivePlaybackUI.OnLiveDvrControlsListener,
		FoxPlayerDeviceViewUI.ControllerViewUI.TorleRioUI.OnSignInMvpdClickedListener,
		FoxPlayerDeviceViewUI.BackButtonListener.ShowBackButtonCallback,
		FoxPlayerDeviceViewUI.ShowMuteButtonListener.MuteButtonCallback,
		FoxPlayerDeviceViewUI.MuteListener.MuteCallback,
		m_2.e_2,
		MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener,
		FilmStripLoader.OnLoadCompleteListener,
		BookMarkLoader.OnLoadCompleteListener,
		ConcurrencyMonitor.OnMonitorCompleteListener,
		FoxPlayerDeviceViewUI.OnAudioSwitchToggledListener,
		NielsenDarLoader.NielsenDarTagListener,
		EndSlateTimerListener,
		FoxExoPlayer.SegmentSeekDispatcher {

	private final List<View> devicePlayerViewFriendlyObstructions = new ArrayList<>();
	private final Context context;
	private FoxExoPlayer exoPlayer = null;
	private StreamMedia streamMedia;
	private MediaMetadataLoader mediaMetadataLoader;
	private boolean isDebugMode;
	private boolean startAutoPlay;
	private long startPosition;
	private int startWindow;
	/**
	 * Bound to the main looper, so scheduled VOD messages run on the UI thread.
	 */
	private Handler vodHandler = new Handler(Looper.getMainLooper());
	/**
	 * The copy-on-write set lets a listener be added or removed while a dispatch loop is
	 * iterating, without a ConcurrentModificationException. Adding the same listener twice keeps
	 * only one entry.
	 */
	private final Set<FoxPlayer.EventListener> eventListeners =
			new CopyOnWriteArraySet<>();
	private nf0.m_2 trackSelector;
	private nf0.m_2.d_2 trackSelectorParameters;
	private String TAG_VOD_BACKGROUND = "VOD-POS";
	private x3_2.d_2 iMAMetadataListener;

	@NonNull
	private final FoxDispatchCoordinator foxDispatchCoordinator = new FoxDispatchCoordinator();

	@NonNull
	private final FoxAdEventDispatcherDelegate foxAdEventDispatcherDelegate = new FoxAdEventDispatcherDelegate();

	/**
	 * Only the stream id in the metadata loader configuration is updated, and only when a loader
	 * and its configuration both exist.
	 */
	private void updateNewStreamMediaToMetadataLoaderConfiguration(@NonNull final StreamMedia streamMedia) {
		// Guard
		if (this.mediaMetadataLoader == null || this.mediaMetadataLoader.getMetadataLoaderConfiguration() == null)
			return;

		// Update Stream Id
		if (this.mediaMetadataLoader != null)
			this.mediaMetadataLoader.getMetadataLoaderConfiguration().setStreamId(streamMedia.getId());
	}

	/**
	 * Snapshots play-when-ready, the media item index and the position so they can be restored
	 * after the player is released. A negative position is clamped to 0.
	 */
	private void updateStartPosition() {
		if (this.exoPlayer != null) {
			this.startAutoPlay = exoPlayer.getPlayWhenReady();
			this.startWindow = exoPlayer.getCurrentMediaItemIndex();
			this.startPosition = Math.max(0, getCurrentPosition());
		}
	}

	/**
	 * For VOD only, a saved position above 0 becomes the item's content position. The saved
	 * position is cleared in every case, so it is applied at most once and never leaks into the
	 * next item.
	 */
	private void updateToReleasedPlayerVODContentPosition(StreamMedia mediaItem) {
		if (mediaItem.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand) &&
				startPosition > 0) {
			Log.d(TAG_VOD_BACKGROUND, "updateToReleasedPlayerVODContentPosition() startPosition: " + startPosition);
			mediaItem.setContentPosition(startPosition);
		}
		clearStartPosition();
	}

	private void updateTrackSelectorParameters() {
		if (trackSelector != null)
			trackSelectorParameters = trackSelector.c();
	}

	/**
	 * Forces the end of an ad break when its end event was missed. The UI break-end hook runs
	 * first, then the ad end and the pod end, with a null break and a null ad. Finally the tick
	 * position is reset so that the next break starts tracking from scratch. Nothing happens
	 * before a player exists.
	 */
	public void adPodEndMissedListener(long streamTimeMs) {
		if (exoPlayer != null) {
			onAdBreakEnd();
			dispatchAdEnd(streamTimeMs, exoPlayer.getCurrentPosition(),
					null, null);
			dispatchAdPodEnd(streamTimeMs, exoPlayer.getCurrentPosition(),
					null);
			// dispatchAdPodEnd already resets the tick position, so this second reset repeats that
			// step.
			foxAdEventDispatcherDelegate.resetLastTickPosition();
		}
	}

	/**
	 * Add instance of {@link FoxPlayer.EventListener}
	 *
	 * @param listener a custom {@link FoxPlayer.EventListener}
	 */
	protected void addEventListener(FoxPlayer.EventListener listener) {
		// Null listeners are ignored.
		if (this.eventListeners != null && listener != null)
			this.eventListeners.add(listener);
	}

	/**
	 * The wrapper calls the interface's default onMetadata first and then forwards to
	 * metadataOutput. The wrapper is kept in iMAMetadataListener. Each call adds one more
	 * listener, so calling this twice forwards every metadata item twice.
	 */
	@Override
	public void addMetadataOutput(@NonNull ie0.e_2 metadataOutput) {
		// If the player does not exist yet, the output is not registered and is not retried later.
		if (exoPlayer != null) {
			this.exoPlayer.addListener(iMAMetadataListener =
					new x3_2.d_2() {
						@Override
						public void onMetadata(ie0.a_2 metadata) {
							x3_2.d_2.super.onMetadata(metadata);
							metadataOutput.onMetadata(metadata);
						}
					});
		}
	}

	/**
	 * Maps a stream time (ads included) to a content time (ads removed). Every break that ends
	 * before streamTimeMs is subtracted in full. A break that contains streamTimeMs is subtracted
	 * only up to streamTimeMs. Example: breaks [10000,40000] and [100000,130000] with streamTimeMs
	 * 120000 give 120000 - 30000 - 20000 = 70000. Breaks are read as being in stream time, and
	 * their order does not matter.
	 */
	public long calculateContentPosition(long streamTimeMs) {
		// With no ads or no break list, stream time and content time are the same value.
		if (getAds() == null) return streamTimeMs;

		final List<StreamBreak> adBreaks = getAds().getBreaks();

		if (adBreaks == null) return streamTimeMs;

		long contentPositionMs = streamTimeMs;
		for (StreamBreak adBreak : adBreaks) {
			long adBreakEndPosition = adBreak.getEndPosition();
			long adBreakStartPosition = adBreak.getStartPosition();

			if (streamTimeMs > adBreakEndPosition) {
				contentPositionMs -= (adBreakEndPosition - adBreakStartPosition);

			} else if (streamTimeMs <= adBreakEndPosition &&
					streamTimeMs >= adBreakStartPosition) {
				contentPositionMs -= streamTimeMs - adBreakStartPosition;
			}
		}

		return contentPositionMs;
	}

	/**
	 * This is the mirror of calculateContentPosition: break durations are added instead of
	 * subtracted, using the same break positions and comparisons against streamTimeMs. Example: a
	 * break [10000,40000] with streamTimeMs 50000 gives 80000. Because the tests still compare
	 * against the break positions, this is not an exact inverse when the input is a content time.
	 */
	public long calculateContentPositionWithAdTimeline(long streamTimeMs) {
		if (getAds() == null) return streamTimeMs;

		final List<StreamBreak> adBreaks = getAds().getBreaks();

		if (adBreaks == null) return streamTimeMs;

		long contentPositionMs = streamTimeMs;
		for (StreamBreak adBreak : adBreaks) {
			long adBreakEndPosition = adBreak.getEndPosition();
			long adBreakStartPosition = adBreak.getStartPosition();

			if (streamTimeMs > adBreakEndPosition) {
				contentPositionMs += (adBreakEndPosition - adBreakStartPosition);

			} else if (streamTimeMs <= adBreakEndPosition &&
					streamTimeMs >= adBreakStartPosition) {
				contentPositionMs += streamTimeMs - adBreakStartPosition;
			}
		}

		return contentPositionMs;
	}

	/**
	 * Creates a task that runs the Video-On-Demand end check for the given position.
	 */
	protected Runnable checkBeforeVideoOnDemandEndIsCalled(final long streamTimeMs,
														   final int currentWindowIndex,
														   final StreamMedia streamMedia) {
		return () -> runVideoOnDemandEndCheck(currentWindowIndex, streamTimeMs, streamMedia);
	}

	/**
	 * Creates a player message for {@code runnable} at the given position of the current media item.
	 *
	 * @param runnable         task carried by the message
	 * @param timeStampMs      position in the current media item
	 * @param isRepeatedAction flag set on the message
	 */
	protected void createMessage(Runnable runnable, long timeStampMs, Boolean isRepeatedAction) {
		// Without a player no message is scheduled, and the runnable is dropped.
		if (exoPlayer == null) return;

		// The message is delivered on vodHandler's looper, which is the main looper, at
		// timeStampMs in the media item that is current when the message is created. If the item
		// changes later, the message stays bound to the old index.
		this.exoPlayer
				.createMessage((messageType, payload) -> handleVodMessage(messageType, payload))
				.o(runnable)
				.n(vodHandler.getLooper())
				.m(isRepeatedAction)
				.p(exoPlayer.getCurrentMediaItemIndex(), timeStampMs)
				.l();
	}

	protected void dispatchAdClicked(final long currentPosition,
									 final long contentPosition,
									 @NonNull final StreamMedia streamMedia,
									 @NonNull final StreamBreak adBreak,
									 @NonNull final StreamAd ad,
									 @NonNull final String adClickedUrl) {
		Log.d("dispatchAdClicked", ad.getAdId());
		if (this.eventListeners != null) {
			final AdEvent adEventModel =
				new AdEvent.Builder(context, this, currentPosition, streamMedia, isDebugMode)
					.setAdBreak(adBreak)
					.setAd(ad)
					.setContentPosition(contentPosition)
					.setClickedUrl(adClickedUrl)
					.build();

			for (FoxPlayer.EventListener eventListener : this.eventListeners) {
				// safeDispatch wraps each listener call separately, so one listener's failure is
				// handled per listener by the coordinator.
				foxDispatchCoordinator.safeDispatch(
					"disAdClicked -> ",
					eventListener,
					logToDataDog(),
					() -> {
						eventListener.onAdClicked(adEventModel);
						return Unit.INSTANCE;
					});
			}

		}
	}

	protected Unit dispatchAdEnd(final long currentPosition,
							   final long contentPosition,
							   final StreamBreak adBreak,
							   final StreamAd adData)
	{
		// The break and the ad may be null, for example from adPodEndMissedListener, so "null" is
		// logged in their place.
		var adBreakId = adBreak != null ? adBreak.getBreakId() : "null";
		var adId = adData != null ? adData.getAdId() : "null";
		Log.d("dispatchAdEnd", String.format("Break Id: %s | Ad Id: %s | Position: %s | Content Position: %s",
				adBreakId, adId, currentPosition, contentPosition));
		if (this.eventListeners != null) {
			final AdEvent adEventModel =
				new AdEvent.Builder(context, this, currentPosition, streamMedia, isDebugMode)
					.setAdBreak(adBreak)
					.setAd(adData)
					.setContentPosition(contentPosition)
					.setVideoSurfaceView(getVideoSurfaceView())
					.build();

			for (FoxPlayer.EventListener eventListener : this.eventListeners) {
				foxDispatchCoordinator.safeDispatch(
					"disAdEnd -> ",
					eventListener,
					logToDataDog(),
					() -> {
						eventListener.onAdEnd(adEventModel);
						return Unit.INSTANCE;
					});

			}
		}

		return Unit.INSTANCE;
	}

	/**
	 * Dispatch ad events
	 *
	 * @param event ad event data model
	 */
	@Override public void dispatchAdEvent(@NonNull final FoxAdEvent event)
	{
		// Each case passes the current position and, where it is needed, the ad-adjusted content
		// position to the delegate. The delegate decides whether to call back. Pod start is
		// reachable from both AD_BREAK_STARTED and AD_STARTED, and pod end from both
		// AD_BREAK_ENDED and AD_COMPLETED.
		switch (event.adType) {
			case AD_BREAK_STARTED:
				Log.d("WIP_AD_UI", "FoxPlayer::dispatchAdEvent -> AD_BREAK_STARTED");
				foxAdEventDispatcherDelegate.dispatchAdBreakStartEvent(
						event,
						getCurrentPosition(),
						calculateContentPosition(getCurrentPosition()),
						this::dispatchAdPodStart);
				break;
			case AD_BREAK_ENDED:
				Log.d("WIP_AD_UI", "FoxPlayer::dispatchAdEvent -> AD_BREAK_ENDED");
				// VDMS live listeners restore their asset info before the pod end is dispatched,
				// so the pod-end listeners already see the restored asset.
				if (this.eventListeners != null) {
					for (FoxPlayer.EventListener eventListener : this.eventListeners) {
						if (eventListener instanceof VDMSLiveListener) {
							((VDMSLiveListener)eventListener).restoreAssetInfo();
						}
					}
				}
				foxAdEventDispatcherDelegate.dispatchAdBreakEndEvent(
						event,
						getCurrentPosition(),
						calculateContentPosition(getCurrentPosition()),
						this::dispatchAdPodEnd);
				break;
			case AD_MONITOR_STARTED:
				foxAdEventDispatcherDelegate.dispatchAdMonitorStartEvent(
						event,
						getCurrentPosition(),
						this::dispatchAdMonitorStart);
				break;
			case AD_MONITOR_ENDED:
				foxAdEventDispatcherDelegate.dispatchAdMonitorEndEvent(
						event,
						getCurrentPosition(),
						this::dispatchAdMonitorEnd);
				break;
			case AD_STARTED:
				foxAdEventDispatcherDelegate.dispatchAdStartEvent(
						event,
						getCurrentPosition(),
						calculateContentPosition(getCurrentPosition()),
						this::dispatchAdPodStart,
						this::dispatchAdStart);
				break;
			case AD_COMPLETED:
				Log.d("WIP_AD_UI", "FoxPlayer::dispatchAdEvent -> AD_COMPLETED");
				foxAdEventDispatcherDelegate.dispatchAdEndEvent(
						event,
						getCurrentPosition(),
						calculateContentPosition(getCurrentPosition()),
						this::dispatchAdEnd,
						this::dispatchAdPodEnd);
				break;
			case AD_PROGRESS:
				Log.d("WIP_AD_UI", "FoxPlayer::dispatchAdEvent -> AD_PROGRESS");
				foxAdEventDispatcherDelegate.dispatchAdProgressEvent(
						event,
						getCurrentPosition(),
						this::dispatchAdTick,
						this::onLiveAdTick);
				break;
			// Unlisted ad types are ignored.
			default:
				break;
		}
	}

	void dispatchAdGracePeriodExpired(final long currentPosition, final long contentPosition)
	{
		Log.d("dispAdGracePerExpired", String.valueOf(currentPosition));
		if (this.eventListeners != null) {
			final AdEvent adEventModel =
					new AdEvent.Builder(context, this, currentPosition, streamMedia, isDebugMode)
							.setContentPosition(contentPosition)
							.build();

			for (EventListener eventListener : this.eventListeners) {
				foxDispatchCoordinator.safeDispatch(
						"disAdGracePeriodExpired -> ",
						eventListener,
						logToDataDog(),
						() -> {
							eventListener.onAdGracePeriodExpired(adEventModel);
							return Unit.INSTANCE;
						});
			}
		}
	}

	void dispatchAdGracePeriodStart(final long currentPosition, final long contentPosition, final long tickMillis)
	{
		Log.d("dispAdGracePeriodStart", String.valueOf(currentPosition));
		if (this.eventListeners != null) {
			final AdEvent adEventModel =
					new AdEvent.Builder(context, this, currentPosition, streamMedia, isDebugMode)
							.setContentPosition(contentPosition)
							.setTickMs(tickMillis)
							.build();

			for (EventListener eventListener : this.eventListeners) {
				foxDispatchCoordinator.safeDispatch(
						"disAdGracePeriodStart -> ",
						eventListener,
						logToDataDog(),
						() -> {
							eventListener.onAdGracePeriodStart(adEventModel);
							return Unit.INSTANCE;
						});
			}
		}
	}

	void dispatchAdGracePeriodTick(final long currentPosition, final long contentPosition, final long tickMillis)
	{
		Log.d("dispAdGracePeriodTick", String.valueOf(currentPosition));
		if (this.eventListeners != null) {
			final AdEvent adEventModel =
					new AdEvent.Builder(context, this, currentPosition, streamMedia, isDebugMode)
							.setContentPosition(contentPosition)
							.setTickMs(tickMillis)
							.build();

			for (EventListener eventListener : this.eventListeners) {
				foxDispatchCoordinator.safeDispatch(
						"disAdGracePeriodTick -> ",
						eventListener,
						logToDataDog(),
						() -> {
							eventListener.onAdGracePeriodTick(adEventModel);
							return Unit.INSTANCE;
						});
			}
		}
	}

	protected Unit dispatchAdMonitorEnd(final long currentPosition,
								final long errorCode,
								@NonNull final String errorMessage) {
		// The monitor end is reported as a non-fatal ErrorEvent, so it carries an error code and
		// message rather than an AdEvent.
		Log.e("dispatchAdMonitorEnd", String.format("Error Code: %s | Error Message: %s | Fatal: %s",
				errorCode, errorMessage, false));
		if (this.eventListeners != null) {
			final ErrorEvent errorEventModel =
					new ErrorEvent.Builder(context, this, currentPosition, streamMedia, isDebugMode)
							.setErrorCode(errorCode)
							.setError(errorMessage)
							.setIsFatal(false)
							.build();

			for (FoxPlayer.EventListener eventListener : this.eventListeners) {
				foxDispatchCoordinator.safeDispatch(
					"disAdMonitorEnd -> ",
					eventListener,
					logToDataDog(),
					() -> {
						eventListener.onAdMonitorEnd(errorEventModel);
						return Unit.INSTANCE;
					});
			}
		}
		return Unit.INSTANCE;
	}

	protected Unit dispatchAdMonitorStart(final long currentPosition) {
		Log.d("dispatchAdMonitorStart", String.valueOf(currentPosition));
		if (this.eventListeners != null) {
			final AdEvent adEventModel =
					new AdEvent.Builder(context, this, currentPosition, streamMedia, isDebugMode)
							.build();

			for (FoxPlayer.EventListener eventListener : this.eventListeners) {
				foxDispatchCoordinator.safeDispatch(
					"disAdMonitorStart -> ",
					eventListener,
					logToDataDog(),
					() -> {
						eventListener.onAdMonitorStart(adEventModel);
						return Unit.INSTANCE;
					}
				);
			}
		}
		return Unit.INSTANCE;
	}

	protected Unit dispatchAdPodEnd(final long position, final long contentPosition,
							   @NonNull final StreamBreak adBreak)
	{
		// The parameter is annotated @NonNull, but adPodEndMissedListener passes null, so the null
		// case is kept.
		var adBreakId = adBreak != null ? adBreak.getBreakId() : "null";
		Log.d("dispatchAdPodEnd", String.format("Break Id: %s | Position: %s | Content Position: %s",
				adBreakId, position, contentPosition));
		if (this.eventListeners != null) {
			final AdEvent adEventModel =
				new AdEvent.Builder(context, this, position, streamMedia, isDebugMode)
					.setAdBreak(adBreak)
					.setContentPosition(contentPosition)
					.setVideoSurfaceView(getVideoSurfaceView())
					.build();

			for (FoxPlayer.EventListener eventListener : this.eventListeners) {
				foxDispatchCoordinator.safeDispatch(
					"disAdPodEnd -> ",
					eventListener,
					logToDataDog(),
					() -> {
						eventListener.onAdPodEnd(adEventModel);
						return Unit.INSTANCE;
					});
			}
		}

		// Reset the last ad tick position
		this.foxAdEventDispatcherDelegate.resetLastTickPosition();

		// Notify that the ad pod has ended
		adPodEndListener(adBreak);

		return Unit.INSTANCE;
	}

	protected Unit dispatchAdPodStart(final long position, final long contentPosition, final StreamBreak adBreak) {
		// The single-break overload always passes true as the final flag.
		return dispatchAdPodStart(position, contentPosition, adBreak, true);
	}

	protected void dispatchAdQuartile(final long position,
									  final long contentPosition,
									  final int progress,
									  @NonNull final AdEvent.AdQuartileType currentQuartile,
									  @NonNull final StreamBreak currentAdBreak,
									  @NonNull final StreamAd currentAd)
	{
		var adBreakId = currentAdBreak != null ? currentAdBreak.getBreakId() : "null";
		Log.d("dispatchAdQuartile", String.format(
				"Break Id: %s | Ad Id: %s | %s percent | %s Quartile | Position: %s | Content Position: %s",
				adBreakId, currentAd.getAdId(), progress, currentQuartile.toString().toUpperCase(), position, contentPosition));
		if (this.eventListeners != null) {
			final AdEvent adEventModel =
				new AdEvent.Builder(context, this, position, streamMedia, isDebugMode)
					.setAdBreak(currentAdBreak)
					.setAd(currentAd)
					.setAdQuartile(currentQuartile)
					.setContentPosition(contentPosition)
					.setProgress(progress)
					.setPlayerVolume(getVolume())
					.setVideoSurfaceView(getVideoSurfaceView())
					.setFriendlyObstructions(devicePlayerViewFriendlyObstructions)
					.build();

			for (FoxPlayer.EventListener eventListener : this.eventListeners) {
				foxDispatchCoordinator.safeDispatch(
					"disAdQuartile -> ",
					eventListener,
					logToDataDog(),
					() -> {
						eventListener.onAdQuartile(adEventModel);
						return Unit.INSTANCE;
					});
			}
		}
	}

	protected void dispatchAdResumeFromClick(final long currentPosition,
											 final long contentPosition,
											 @NonNull final StreamMedia streamMedia,
											 @NonNull final StreamBreak adBreak,
											 @NonNull final StreamAd ad,
											 @NonNull final String adClickedDestination) {
		Log.d("dispAdResumeFromClick", ad.getAdId());
		if (this.eventListeners != null) {
			final AdEvent adEventModel =
				new AdEvent.Builder(context, this, currentPosition, streamMedia, isDebugMode)
					.setAdBreak(adBreak)
					.setAd(ad)
					.setContentPosition(contentPosition)
					.setClickedUrl(adClickedDestination)
					.build();

			for (FoxPlayer.EventListener eventListener : this.eventListeners) {
				foxDispatchCoordinator.safeDispatch(
					"disAdResumeFromClick -> ",
					eventListener,
					logToDataDog(),
					() -> {
						eventListener.onAdResumeFromClick(adEventModel);
						return Unit.INSTANCE;
					});
			}
		}
	}

	protected void dispatchAdSkipped(final long currentPosition,
									 final long contentPosition,
									 @NonNull final StreamMedia streamMedia,
									 @NonNull final StreamBreak adBreak,
									 @NonNull final StreamAd ad)
	{
		var adBreakId = adBreak != null ? adBreak.getBreakId() : "null";
		Log.d("dispatchAdSkipped", String.format("Break Id: %s | Ad Id: %s | Position: %s | Content Position: %s",
				adBreakId, ad.getAdId(), currentPosition, contentPosition));
		if (this.eventListeners != null) {
			final AdEvent adEventModel =
				new AdEvent.Builder(context, this, currentPosition, streamMedia, isDebugMode)
					.setAdBreak(adBreak)
					.setAd(ad)
					.setContentPosition(contentPosition)
					.setVideoSurfaceView(getVideoSurfaceView())
					.build();

			for (FoxPlayer.EventListener eventListener : this.eventListeners) {
				foxDispatchCoordinator.safeDispatch(
					"disAdSkipped -> ",
					eventListener,
					logToDataDog(),
					() -> {
						eventListener.onAdSkipped(adEventModel);
						return Unit.INSTANCE;
					});
			}
		}
	}

	/**
	 * Listener for back button clicks.
	 */
	public interface OnBackButtonClickedListener {
		void onBackButtonClicked();
	}

	/**
	 * Listener for full screen toggles.
	 */
	public interface OnFullScreenClickedListener {
		void onFullScreenClicked(boolean isFullScreenState);
	}

	/**
	 * Listener for mute button clicks.
	 */
	public interface OnMuteButtonClickedListener {
		void onMuteButtonClicked();
	}

}
