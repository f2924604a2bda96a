/*
 * Creates the VAST ad listener for an application through PlayerModule2.INSTANCE and throws
 * NullPointerException when the result is null.
 */
package app.player.di;

import android.app.Application;

import com.valroto.android.video.player.listener.openmeasurement.VASTAdListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class VastAdListenerProvider implements Factory {
    public static VASTAdListener provide(Application application) {
        return (VASTAdListener) Preconditions.checkNotNullFromProvides(PlayerModule2.INSTANCE.createVastAdListener(application));
    }
}
