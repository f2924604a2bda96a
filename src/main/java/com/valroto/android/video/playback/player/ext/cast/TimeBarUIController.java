package com.valroto.android.video.playback.player.ext.cast;

import android.widget.TextView;

import com.valroto.android.video.playback.player.FoxPlayerTimeBar;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.gms.cast.framework.media.uicontroller.UIController;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Links a FoxPlayerTimeBar and its position and duration labels to the remote media client.
 */
class TimeBarUIController extends UIController {

    private final FoxPlayerTimeBar timeBar;
    private TextView positionTextView;
    private TextView durationTextView;
    private ExpandedControllerListener.TimebarListener timebarListener;


    TimeBarUIController(ExpandedControllerListener.TimebarListener timebarListener,
                        FoxPlayerTimeBar timeBar,
                        TextView positionTextView,
                        TextView durationTextView) {
        this.timebarListener = timebarListener;
        this.timeBar = timeBar;
        this.positionTextView = positionTextView;
        this.durationTextView = durationTextView;
    }

    /**
     * Only timeBar is set here, so this form suits configureMiniTimeBar alone; configureTimeBar
     * would dereference the null labels and listener.
     */
    TimeBarUIController(FoxPlayerTimeBar timeBar) {
        this.timeBar = timeBar;
    }

    /**
     * Configures the timebar: sets the total duration and forwards the updates to the
     * listener sending the information about the user interacting with the timebar.
     *
     * @param currentDuration the actual duration of the content.
     */
    void configureTimeBar(long currentDuration) {
        // Each call adds another scrub listener, so calling it twice doubles the seek on scrub
        // stop.
        timeBar.setDuration(currentDuration);
        durationTextView.setText(msToTime(currentDuration));
        /*
         * Adds the scrub listener to the timebar, the scrub listeners are to detect
         * when the user is intending to change the current playback state.
         */
        timeBar.addListener(new TimeBar.OnScrubListener() {
            @Override
            public void onScrubStart(TimeBar timeBar, long position) {
                timebarListener.onScrubStart(timeBar, position);
            }

            @Override
            public void onScrubMove(TimeBar timeBar, long position) {
                positionTextView.setText(msToTime(position));
                timebarListener.onScrubMove(timeBar, position);
            }

            @Override
            public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                // Seeks on stop unless canceled is true or no remote client is attached.
                if (!canceled && getRemoteMediaClient() != null) {
                    getRemoteMediaClient().seek(position);
                }
                timeBar.setPosition(position);
                timebarListener.onScrubStop(timeBar, position, canceled);
            }
        });
    }

    /**
     * Configures exclusively the position and the duration on the
     * timebar and disables it.
     *
     * @param position approximated position on the stream
     * @param duration duration of the stream.
     */
    void configureMiniTimeBar(double position, double duration) {
        // Fractions of a millisecond are truncated by the casts.
        timeBar.setPosition((long) position);
        timeBar.setDuration((long) duration);
        // Disabled so the mini bar shows progress but takes no scrubbing.
        timeBar.setEnabled(false);
    }

    /**
     * Converts time in milliseconds to a string representation of the time.
     *
     * @param milliseconds the milliseconds.
     * @return the string that will be shown in the timeText.
     */
    String msToTime(long milliseconds) {
        // Under one hour gives "mm:ss", e.g. 125000 ms gives "02:05"; from one hour on "h:mm:ss",
        // e.g. 3725000 ms gives "1:02:05".
        if (TimeUnit.MILLISECONDS.toHours(milliseconds) == 0) {
            // Each field is the whole total minus the larger unit, so minutes and seconds stay
            // within 0..59.
            return String.format(Locale.ENGLISH, "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(milliseconds) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds)),
                    TimeUnit.MILLISECONDS.toSeconds(milliseconds) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds))
            );

        } else {
            return String.format(Locale.ENGLISH, "%01d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(milliseconds),
                    TimeUnit.MILLISECONDS.toMinutes(milliseconds) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds)),
                    TimeUnit.MILLISECONDS.toSeconds(milliseconds) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds))
            );
        }
    }

}
