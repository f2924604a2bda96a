package volume;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

/**
 * Watches all system settings and turns any change into a check of the media volume ratio.
 */
public final class VolumeObserver extends ContentObserver {
    private final AudioManager audioManager;
    private final Context context;
    private final VolumeListener listener;
    private final VolumeRatioCalculator calculator;
    private float lastVolume;

    /**
     * @param context        for accessing system services
     * @param calculator     for computing volume ratio
     * @param handler        for posting to the internal thread
     * @param volumeListener where to post the results
     */
    public VolumeObserver(Handler handler, Context context, VolumeRatioCalculator calculator, VolumeListener volumeListener) {
        super(handler);
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.calculator = calculator;
        this.listener = volumeListener;
    }

    /**
     * @param newVolume to compare with the last value
     * @return true if the volume has changed
     */
    private boolean isVolumeChanged(float newVolume) {
        // Exact float comparison is enough because both values come from the same integer
        // division.
        return newVolume != lastVolume;
    }

    /**
     * Compute the current media stream volume ratio
     *
     * @return in [0..1]
     */
    private float currentVolumeRatio() {
        final int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        return calculator.computeRatio(currentVolume, maxVolume);
    }

    /**
     * Post to the listener
     */
    private void notifyListener() {
        listener.onVolumeChanged(lastVolume);
    }

    /**
     * Register to observe system settings
     */
    public void register() {
        // Register to any system settings update
        lastVolume = currentVolumeRatio();
        // The initial value is sent before observing starts, so the listener always has a starting
        // value even if nothing changes.
        notifyListener();
        ContentResolver contentResolver = context.getContentResolver();
        // Descendants are watched as well, so unrelated settings changes also fire onChange; the
        // equality check filters those out.
        contentResolver.registerContentObserver(android.provider.Settings.System.CONTENT_URI, true, this);
    }

    /**
     * Unregister from system settings updates
     */
    public void unregister() {
        ContentResolver contentResolver = context.getContentResolver();
        // Must be called to match register(), or the resolver keeps holding this observer and its
        // context.
        contentResolver.unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        final float newVolume = currentVolumeRatio();
        // Skips notification when some other setting changed and the volume did not.
        if (isVolumeChanged(newVolume)){
            lastVolume = newVolume;
            notifyListener();
        }
    }
}
