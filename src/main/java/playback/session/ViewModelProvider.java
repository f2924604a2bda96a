package playback.session;

import app.coroutine.SchedulerProvider;
import app.profile.ProfileAccountInteractor;
import factory.Provider2;

/**
 * Factory for ResumeSessionSync. It keeps three providers and resolves them only in get().
 */
public final class ViewModelProvider implements Provider2<ResumeSessionSync> {
    private final provider.Provider2<VideoSessionInteractor> contextProvider;
    private final provider.Provider2<ProfileAccountInteractor> dataProvider;
    private final provider.Provider2<SchedulerProvider> clockProvider;

    public ViewModelProvider(provider.Provider2<VideoSessionInteractor> contextProvider, provider.Provider2<ProfileAccountInteractor> dataProvider, provider.Provider2<SchedulerProvider> clockProvider) {
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
        this.clockProvider = clockProvider;
    }

    public static ViewModelProvider create(provider.Provider2<VideoSessionInteractor> contextProvider, provider.Provider2<ProfileAccountInteractor> dataProvider, provider.Provider2<SchedulerProvider> clockProvider) {
        return new ViewModelProvider(contextProvider, dataProvider, clockProvider);
    }

    /**
     * Arguments go through by position, in the ResumeSessionSync constructor's order.
     */
    public static ResumeSessionSync createViewModel(VideoSessionInteractor context, ProfileAccountInteractor data, SchedulerProvider clock) {
        return new ResumeSessionSync(context, data, clock);
    }

    /**
     * Each call resolves all three providers and returns a new sync object; nothing is cached.
     */
    @Override
    public ResumeSessionSync get() {
        return createViewModel((VideoSessionInteractor) this.contextProvider.get(), (ProfileAccountInteractor) this.dataProvider.get(), (SchedulerProvider) this.clockProvider.get());
    }
}
