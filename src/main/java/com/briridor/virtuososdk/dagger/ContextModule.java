package com.briridor.virtuososdk.dagger;

import android.content.Context;

import com.briridor.virtuososdk.utility.CommonUtil;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Provides singleton objects to inject.
 */
@dagger.Module
public class ContextModule {

    /**
     * A field to cache the provided authority.
     */
    private String authority = null;
    /**
     * The application context of the host app, taken from the base constructor.
     */
    private Context context = null;

    /**
     * Base constructor. The application context is stored.
     *
     * @param context application context
     */
    public ContextModule(Context context) {
        this.context = context;
    }

    /**
     * Provides the content authority of the application, computed once from the
     * application context and cached.
     *
     * @return application authority
     */
    @Provides
    @Singleton
    @Named("AppAuthority")
    String provideAppAuthority() {
        // Computed once on first request; later calls return the cached value even if the context
        // would now give another.
        if (authority == null) {
            authority = CommonUtil.getAuthority(provideApplicationContext());
        }
        return authority;
    }

    /**
     * Provides application context from provided as a constructor param.
     *
     * @return application context
     */
    @Singleton
    @Named("ApplicationContext")
    @Provides
    Context provideApplicationContext() {
        // Returns whatever context the constructor got, which may be null.
        return context;
    }

}
