/*
 * Supplies a DateProvider from CommonModule.Companion.provideDateProvider, which has no
 * dependencies. create() returns a single shared, fieldless factory, and get() goes through the
 * null-checked static method.
 */
package com.privoza.delta.common.inject;

import com.privoza.delta.common.DateProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class CommonModule_Companion_ProvideDateProviderFactory implements Factory<DateProvider> {
    @Override
    public DateProvider get() {
        return provideDateProvider();
    }

    public static CommonModule_Companion_ProvideDateProviderFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DateProvider provideDateProvider() {
        return Preconditions.checkNotNullFromProvides(CommonModule.Companion.provideDateProvider());
    }

    /**
     * The shared factory is built only once, when create() first reads INSTANCE, under
     * class-initialisation rules.
     */
    private static final class InstanceHolder {
        private static final CommonModule_Companion_ProvideDateProviderFactory INSTANCE = new CommonModule_Companion_ProvideDateProviderFactory();
    }
}
