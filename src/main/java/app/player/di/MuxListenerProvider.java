/*
 * Returns the MuxEventListener made by PlayerModule2.INSTANCE and rejects a null result with
 * NullPointerException.
 */
package app.player.di;

import com.valroto.android.video.player.listener.mux.MuxEventListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MuxListenerProvider implements Factory {
    public static MuxEventListener provide() {
        return (MuxEventListener) Preconditions.checkNotNullFromProvides(PlayerModule2.INSTANCE.createMuxEventListener());
    }
}
