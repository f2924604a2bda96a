/*
 * Sets up the ad overlay once an ad's media is ready: on the first player state change it reports
 * ad start, switches any player service to on-demand ad controls, fills the ad counter and
 * progress maximum, wires the learn-more and skip actions, then unregisters itself. The click,
 * close and skip handlers it installs later pause, resume or seek the player, and report each
 * action with the current position and the content position captured at construction.
 */
package com.valroto.android.video.playback.player;

import android.widget.TextView;

import com.valroto.android.video.playback.player.args.StreamAd;
import com.valroto.android.video.playback.player.args.StreamBreak;
import com.valroto.android.video.playback.player.args.StreamEvents;
import com.google.android.exoplayer2.Player;

import java.util.List;

class AdPlaybackStateListener implements Player.EventListener
{
    final FoxPlayer foxPlayer;
    final Long position;
    final long contentPosition;
    final StreamBreak streamBreak;
    final StreamAd ad;
    final Integer adIndex;
    final Integer adCount;

    AdPlaybackStateListener(FoxPlayer foxPlayer, Long position, long contentPosition, StreamBreak streamBreak, StreamAd ad, Integer adIndex, Integer adCount)
    {
        this.foxPlayer = foxPlayer;
        this.position = position;
        this.contentPosition = contentPosition;
        this.streamBreak = streamBreak;
        this.ad = ad;
        this.adIndex = adIndex;
        this.adCount = adCount;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState)
    {
        // Only the READY state builds the ad UI; any other state skips straight to the removal
        // below.
        if (playbackState == Player.STATE_READY) {
            foxPlayer.listenerOnAdStart(position, contentPosition, streamBreak, ad);

            if(foxPlayer.playerService != null) foxPlayer.playerService.useVideoOnDemandAdControls();

            // With adIndex 2 and adCount 3 the counter reads "Ad 2 of 3"; a null Integer prints as
            // null.
            foxPlayer.deviceAdPlayerView.setAdCounterText(String.format("Ad %s of %s", adIndex, adCount));
            foxPlayer.deviceAdPlayerView.setAdProgressMax(ad.getDuration().intValue());

            boolean showAdLearnMore = false;
            StreamEvents events = ad.getEvents();
            if (events != null) {
                List<String> clickthroughs = events.getClickthroughs();
                if (clickthroughs != null && clickthroughs.size() > 0) {
                    String clickthroughUrl = clickthroughs.get(0); // get only first clickthrough value
                    TextView adLearnMoreTextView = foxPlayer.deviceAdPlayerView.getAdLearnMoreTextView();
                    // Without this text view the click handler is never attached, though the close
                    // listener and the visible learn-more state are still set.
                    if (adLearnMoreTextView != null)
                        adLearnMoreTextView.setOnClickListener(v -> {
                            foxPlayer.player.setPlayWhenReady(false); // pause for 'learn more' page
                            foxPlayer.deviceAdPlayerView.clickAd(clickthroughUrl);
                            foxPlayer.listenerOnAdClicked(foxPlayer.getCurrentPosition(), contentPosition, foxPlayer.streamMedia, streamBreak, ad, clickthroughUrl);
                        });

                    // Runs when the learn-more page closes: restores the learn-more button and, if
                    // enabled, the skip button, then resumes the paused ad.
                    foxPlayer.deviceAdPlayerView.setAdLearnMoreListener(() -> {
                        foxPlayer.deviceAdPlayerView.showAdLearnMore(true);
                        if(foxPlayer.shouldShowAdSkipButton) foxPlayer.deviceAdPlayerView.showAdSkip(ad.getIsSkippable());
                        foxPlayer.player.setPlayWhenReady(true); // resume when closing 'learn more' page
                        foxPlayer.listenerOnAdResumeFromClick(foxPlayer.getCurrentPosition(), contentPosition, foxPlayer.streamMedia, streamBreak, ad, clickthroughUrl);
                    });

                    showAdLearnMore = true;
                }
            }

            foxPlayer.deviceAdPlayerView.showAdLearnMore(showAdLearnMore);

            if(foxPlayer.shouldShowAdSkipButton) {
	            foxPlayer.deviceAdPlayerView.showAdSkip(ad.getIsSkippable());
	            foxPlayer.deviceAdPlayerView.setAdSkipClickedListener(() -> {
	            	// Seeks window 0 to the ad's end position, so playback continues past the rest
	            	// of the ad.
	            	foxPlayer.player.seekTo(0, ad.getEndPosition());
		            foxPlayer.player.setPlayWhenReady(true);
		            foxPlayer.listenerOnAdSkipped(foxPlayer.getCurrentPosition(), contentPosition, foxPlayer.streamMedia, streamBreak, ad);
	            });
            }
        }

        // Runs after every state change, READY or not, so this listener handles only the first
        // change it receives.
        foxPlayer.player.removeListener(this); // done with this listener... get rid of it
    }
}
