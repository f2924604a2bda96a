/*
 * Builds ResumeSessionSync from a session interactor, a profile account interactor and a scheduler
 * provider. The providers are resolved only inside get(). get() passes the three instances to
 * createViewModel in that order and returns a new ResumeSessionSync each time.
 */
package playback.session;

import com.privoza.delta.common.scheduler.SchedulerProvider;
import app.profile.ProfileAccountInteractor;
import dagger.internal.Factory;

public final class ViewModelProvider implements Factory<ResumeSessionSync> {
    private final javax.inject.Provider<VideoSessionInteractor> contextProvider;
    private final javax.inject.Provider<ProfileAccountInteractor> dataProvider;
    private final javax.inject.Provider<SchedulerProvider> clockProvider;

    public ViewModelProvider(javax.inject.Provider<VideoSessionInteractor> contextProvider, javax.inject.Provider<ProfileAccountInteractor> dataProvider, javax.inject.Provider<SchedulerProvider> clockProvider) {
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * Wraps the three providers without calling them.
     */
    public static ViewModelProvider create(javax.inject.Provider<VideoSessionInteractor> contextProvider, javax.inject.Provider<ProfileAccountInteractor> dataProvider, javax.inject.Provider<SchedulerProvider> clockProvider) {
        return new ViewModelProvider(contextProvider, dataProvider, clockProvider);
    }

    /**
     * Lets callers that already hold the three instances skip the providers.
     */
    public static ResumeSessionSync createViewModel(VideoSessionInteractor context, ProfileAccountInteractor data, SchedulerProvider clock) {
        return new ResumeSessionSync(context, data, clock);
    }

    @Override
    public ResumeSessionSync get() {
        return createViewModel((VideoSessionInteractor) this.contextProvider.get(), (ProfileAccountInteractor) this.dataProvider.get(), (SchedulerProvider) this.clockProvider.get());
    }
}
