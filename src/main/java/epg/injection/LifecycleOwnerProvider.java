package epg.injection;

import com.privoza.delta.epg.channels.ChannelsPresenter;

/**
 * Has only a static method; an instance is never created here.
 */
public abstract class LifecycleOwnerProvider implements nt0.e_2 {

    /**
     * Maps a ChannelsPresenter to a lifecycle t_2 value via channelsPolicy.
     */
    public static androidx.lifecycle.t_2 provideLifecycleOwner(ChannelsPresenter channelsPresenter) {
        return (androidx.lifecycle.t_2) nt0.h_2.e(EpgViewModelsKt.channelsPolicy(channelsPresenter));
    }
}
