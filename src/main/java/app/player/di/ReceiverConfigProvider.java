/*
 * Converts an MpfConfiguration into a ReceiverConfiguration through PlayerModule2.INSTANCE and
 * rejects a null result; PlayerComponent uses it for both cast loaders.
 */
package app.player.di;

import com.valroto.android.video.player.api.cast.configuration.ReceiverConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ReceiverConfigProvider implements Factory {
    public static ReceiverConfiguration provide(com.privoza.delta.videoplayer.mpf.MpfConfiguration configuration) {
        return (ReceiverConfiguration) Preconditions.checkNotNullFromProvides(PlayerModule2.INSTANCE.createReceiverConfiguration(configuration));
    }
}
