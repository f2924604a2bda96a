package volume;

import android.content.Context;
import android.os.Handler;

/**
 * Creates {@link VolumeObserver}
 */
public class VolumeObserverFactory {
    /**
     * Create a Volume observer
     *
     * @param context        for accessing system services
     * @param calculator     for computing volume ratio
     * @param handler        for posting to the internal thread
     * @param volumeListener where to post the results
     * @return new Volume observer
     */
    public VolumeObserver create(Handler handler, Context context, VolumeRatioCalculator calculator, VolumeListener volumeListener) {
        // Creates a new observer that has not been registered yet; the caller must call register()
        // and later unregister().
        return new VolumeObserver(handler,context, calculator, volumeListener);
    }
}
