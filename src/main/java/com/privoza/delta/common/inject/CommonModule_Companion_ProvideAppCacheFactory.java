/*
 * Supplies the File qualified as AppCacheDir, which CommonModule.Companion.provideAppCache derives
 * from the Application. get() resolves the Application from the stored provider and goes through
 * the static provideAppCache, which rejects a null File.
 */
package com.privoza.delta.common.inject;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

import javax.inject.Provider;

/**
 * The Reusable scope is metadata only; this class keeps no File, so repeated get() calls rerun the
 * module method.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata({
        "com.privoza.delta.common.inject.AppCacheDir"
})
@DaggerGenerated
public final class CommonModule_Companion_ProvideAppCacheFactory implements Factory<File> {
    private final Provider<Application> contextProvider;

    public CommonModule_Companion_ProvideAppCacheFactory(Provider<Application> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public File get() {
        return provideAppCache(contextProvider.get());
    }

    public static CommonModule_Companion_ProvideAppCacheFactory create(
            Provider<Application> contextProvider) {
        return new CommonModule_Companion_ProvideAppCacheFactory(contextProvider);
    }

    public static File provideAppCache(Application context) {
        return Preconditions.checkNotNullFromProvides(CommonModule.Companion.provideAppCache(context));
    }
}
