/*
 * Builds EndCardPolicy objects for dependency injection. The three injected providers are kept
 * unresolved until get() runs. get() then pulls one instance from each and hands them to the
 * static createEndCard. Nothing is cached, so each get() call produces a new EndCardPolicy from
 * whatever the providers return at that moment.
 */
package app.watch.providers;

import androidx.appcompat.app.AppCompatActivity;

import app.mpf.di.MpfWatchViewModel;
import com.privoza.delta.watch.ui.app.mpf.endcard.EndCardPolicy;
import playback.session.VideoSessionInteractor;
import dagger.internal.Factory;

public final class EndCardProvider implements Factory<EndCardPolicy> {
    private final javax.inject.Provider<AppCompatActivity> dialogProvider;
    private final javax.inject.Provider<MpfWatchViewModel> watchDataProvider;
    private final javax.inject.Provider<VideoSessionInteractor> clockProvider;

    public EndCardProvider(javax.inject.Provider<AppCompatActivity> dialogProvider, javax.inject.Provider<MpfWatchViewModel> watchDataProvider, javax.inject.Provider<VideoSessionInteractor> clockProvider) {
        this.dialogProvider = dialogProvider;
        this.watchDataProvider = watchDataProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * Static entry point that wraps the three providers without calling them, so building the
     * factory creates no dependencies.
     */
    public static EndCardProvider create(javax.inject.Provider<AppCompatActivity> dialogProvider, javax.inject.Provider<MpfWatchViewModel> watchDataProvider, javax.inject.Provider<VideoSessionInteractor> clockProvider) {
        return new EndCardProvider(dialogProvider, watchDataProvider, clockProvider);
    }

    /**
     * Lets callers that already hold the three instances build the policy directly, bypassing the
     * providers.
     */
    public static EndCardPolicy createEndCard(AppCompatActivity dialog, MpfWatchViewModel watchData, VideoSessionInteractor clock) {
        return new EndCardPolicy(dialog, watchData, clock);
    }

    @Override
    public EndCardPolicy get() {
        return createEndCard((AppCompatActivity) this.dialogProvider.get(), (MpfWatchViewModel) this.watchDataProvider.get(), (VideoSessionInteractor) this.clockProvider.get());
    }
}
