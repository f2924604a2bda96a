/*
 * Holds only a static method that maps a ChannelsPresenter to a t_2 through
 * EpgViewModelsKt.channelsPolicy, rejecting null.
 */
package epg.injection;

import com.privoza.delta.epg.channels.ChannelsPresenter;

public abstract class LifecycleOwnerProvider implements dagger.internal.Factory {

    public static androidx.lifecycle.t_2 provideLifecycleOwner(ChannelsPresenter channelsPresenter) {
        return (androidx.lifecycle.t_2) dagger.internal.Preconditions.checkNotNullFromProvides(EpgViewModelsKt.channelsPolicy(channelsPresenter));
    }
}
