/*
 * Counts down an ad grace period for a FoxPlayer, reporting each tick with the player's current
 * position, the content position fixed at construction and the milliseconds left, and keeping the
 * player's grace-period flag set; on finish it clears the flag and reports expiry.
 */
package com.valroto.android.video.playback.player;

import android.os.CountDownTimer;

class AdGracePeriodTimer extends CountDownTimer
{
    final FoxPlayer foxPlayer;
    final long contentPosition;

    AdGracePeriodTimer(FoxPlayer foxPlayer, long millisInFuture, long countDownInterval, long contentPosition)
    {
        super(millisInFuture, countDownInterval);

        this.foxPlayer = foxPlayer;
        this.contentPosition = contentPosition;
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        foxPlayer.listenerOnAdGracePeriodTick(foxPlayer.getCurrentPosition(), contentPosition, millisUntilFinished);
        foxPlayer.adGracePeriodActive = true;
    }

    @Override
    public void onFinish()
    {
        this.cancel();
        foxPlayer.adGracePeriodActive = false;
        foxPlayer.listenerOnAdGracePeriodExpired(foxPlayer.getCurrentPosition(), contentPosition);
    }
}
