package com.valroto.android.video.player.ext.cast;

import android.widget.TextView;

import app.ui.instrumentation.ViewInstrumentation;
import com.valroto.android.video.playback.player.ext.cast.ExpandedControllerListener;
import com.valroto.android.video.player.FoxPlayerTimeBar;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.gms.cast.framework.media.uicontroller.UIController;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Class to control the timebar view for a media controller.
 */
class TimeBarUIController extends UIController {

    private final FoxPlayerTimeBar timeBar;
    /**
     * Stays null when the single-argument constructor is used, so configureTimeBar must not be
     * called on such an instance.
     */
    private ExpandedControllerListener.TimebarListener timebarListener;
    private TextView positionTextView;
    private TextView durationTextView;

    /**
     * Constructor taking only the timebar.
     * @param timeBar The Player seek/timebar.
     */
    TimeBarUIController(FoxPlayerTimeBar timeBar) {
        // Only the timebar is set; the listener and text views stay null, which suits
        // configureMiniTimeBar only.
        this.timeBar = timeBar;
    }

    /**
     * The constructor for the expanded controller timebar.
     * @param listener The Scrubbing listener to delegate time events to.
     * @param timeBar The timebar object that the scrub events occur on.
     * @param positionTextView The current time position.
     * @param durationTextView The time duration.
     */
    TimeBarUIController(ExpandedControllerListener.TimebarListener listener, FoxPlayerTimeBar timeBar, TextView positionTextView, TextView durationTextView) {
        this.timebarListener = listener;
        this.timeBar = timeBar;
        this.positionTextView = positionTextView;
        this.durationTextView = durationTextView;
    }

    /**
     * The handle for the mini-media controller.
     * @param position The time position or number of milliseconds into the media from the beginning.
     * @param duration The time duration or number of milliseconds the content is.
     */
    void configureMiniTimeBar(double position, double duration) {
        // Fractional milliseconds are truncated by the long casts, for example 1500.9 becomes
        // 1500.
        this.timeBar.setContentPosition((long) position);
        this.timeBar.setContentDuration((long) duration);
        // Disabled so the mini controller shows progress but cannot be scrubbed.
        this.timeBar.setEnabled(false);
    }

    /**
     * The handler for the regular media controller.
     * @param duration The time duration or number of milliseconds the content is.
     */
    void configureTimeBar(long duration) {
        this.timeBar.setContentDuration(duration);
        // Needs durationTextView, so it requires the four-argument constructor.
        ViewInstrumentation.setTextCharSequence(this.durationTextView, msToTime(duration));

        // A new listener is added on each call, so calling this more than once makes every scrub
        // event fire several times.
        timeBar.addListener(new TimeBar.OnScrubListener() {
            @Override
            public void onScrubMove(TimeBar timeBar, long position) {
                // The position label follows the thumb while dragging, before any seek is sent.
                ViewInstrumentation.setTextCharSequence(positionTextView, msToTime(position));
                timebarListener.onScrubMove(timeBar, position);
            }

            @Override
            public void onScrubStart(TimeBar timeBar, long position) {
                timebarListener.onScrubStart(timeBar, position);
            }

            @Override
            public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                // The seek is sent only when the scrub was not canceled.
                if (!canceled) {
                    getRemoteMediaClient().seek(position);
                    timeBar.setPosition(position);
                }
                timebarListener.onScrubStop(timeBar, position, canceled);
            }

        });
    }

    /**
     * Converts milliseconds into the HH:mm:ss format
     * @param milliseconds The number of milliseconds.
     * @return The reformatted 'timestamp'.
     */
    String msToTime(long milliseconds) {

        String timeStamp;

        // Under one hour the hour field is dropped, so 125000 ms gives "02:05" and 3725000 ms
        // gives "1:02:05".
        if(TimeUnit.MILLISECONDS.toHours(milliseconds) == 0) {
            // Minutes and seconds are found by subtracting the whole larger units, which keeps
            // each field in the range 0 to 59.
            timeStamp = String.format(Locale.ENGLISH, "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(milliseconds) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds)),
                    TimeUnit.MILLISECONDS.toSeconds(milliseconds) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds))
            );
        } else {
            // The hour field is not zero-padded, so 36000000 ms gives "10:00:00".
            timeStamp = String.format(Locale.ENGLISH, "%01d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(milliseconds),
                    TimeUnit.MILLISECONDS.toMinutes(milliseconds) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds)),
                    TimeUnit.MILLISECONDS.toSeconds(milliseconds) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds))
            );
        }

        return timeStamp;
    }
}
