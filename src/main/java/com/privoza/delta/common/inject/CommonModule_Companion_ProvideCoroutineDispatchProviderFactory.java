/*
 * Supplies the CoroutineDispatcherProvider from
 * CommonModule.Companion.provideCoroutineDispatchProvider, which needs no inputs. The factory is
 * stateless, so create() returns one shared instance, and get() calls the module method anew each
 * time.
 */
package com.privoza.delta.common.inject;

import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * ApplicationScope is only recorded here; since get() does not cache, keeping one dispatcher
 * provider for the app's lifetime is left to the component.
 */
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class CommonModule_Companion_ProvideCoroutineDispatchProviderFactory implements Factory<CoroutineDispatcherProvider> {
    @Override
    public CoroutineDispatcherProvider get() {
        return provideCoroutineDispatchProvider();
    }

    public static CommonModule_Companion_ProvideCoroutineDispatchProviderFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CoroutineDispatcherProvider provideCoroutineDispatchProvider() {
        return Preconditions.checkNotNullFromProvides(CommonModule.Companion.provideCoroutineDispatchProvider());
    }

    private static final class InstanceHolder {
        private static final CommonModule_Companion_ProvideCoroutineDispatchProviderFactory INSTANCE = new CommonModule_Companion_ProvideCoroutineDispatchProviderFactory();
    }
}
