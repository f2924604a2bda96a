/*
 * Dagger-style factory that builds a ContinueWatchingRepositoryImpl from five providers. get()
 * wraps four of them in DoubleCheck.lazy, so each is resolved on first use and then cached. The
 * NetworkManager provider is resolved eagerly on every get() call, and the static create does the
 * positional construction.
 */
package app.continuewatching2;

import com.privoza.delta.network.NetworkManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PageSetProvider implements Factory {

    /**
     * Providers pair by position with create's parameters: pageSource to dataSource, pageTarget to
     * videoBookmarkManager, pageHost to remoteBookmarkManager, pageLoader to networkManager,
     * pageCallback to continueWatchingMapper.
     */
    private final Provider pageSource;
    private final Provider pageTarget;
    private final Provider pageHost;
    /**
     * The only provider read at get() time; its value is cast to NetworkManager, so it must supply
     * one.
     */
    private final Provider pageLoader;
    private final Provider pageCallback;

    public PageSetProvider(Provider pageSource, Provider pageTarget, Provider pageHost,
                           Provider pageLoader, Provider pageCallback) {
        this.pageSource = pageSource;
        this.pageTarget = pageTarget;
        this.pageHost = pageHost;
        this.pageLoader = pageLoader;
        this.pageCallback = pageCallback;
    }

    public static PageSetProvider of(Provider pageSource, Provider pageTarget, Provider pageHost,
                                   Provider pageLoader, Provider pageCallback) {
        return new PageSetProvider(pageSource, pageTarget, pageHost, pageLoader, pageCallback);
    }

    /**
     * Argument order matters: the four Lazy values and the NetworkManager are passed positionally to the
     * repository constructor.
     */
    public static ContinueWatchingRepositoryImpl create(Lazy dataSource,
                                                       Lazy videoBookmarkManager, Lazy remoteBookmarkManager,
                                                       NetworkManager networkManager, Lazy continueWatchingMapper) {
        return new ContinueWatchingRepositoryImpl(dataSource, videoBookmarkManager, remoteBookmarkManager, networkManager, continueWatchingMapper);
    }

    @Override
    public ContinueWatchingRepositoryImpl get() {
        // Each get() builds a new repository, and within it each Lazy returns one cached instance
        // after its first get().
        return create(
                DoubleCheck.lazy(pageSource),
                DoubleCheck.lazy(pageTarget),
                DoubleCheck.lazy(pageHost),
                (NetworkManager) pageLoader.get(),
                DoubleCheck.lazy(pageCallback)
        );
    }
}
