/*
 * Supplies the app's BuildFlavor, which CommonModule.Companion.provideBuildFlavor derives from a
 * StringProvider. create() stores the provider, and every get() resolves it and calls the static
 * provideBuildFlavor, which rejects a null result.
 */
package com.privoza.delta.common.inject;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.flavor.BuildFlavor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class CommonModule_Companion_ProvideBuildFlavorFactory implements Factory<BuildFlavor> {
    /**
     * Despite its name, this field is the Provider that wraps the StringProvider, so get() must
     * call its get() before passing the value on.
     */
    private final Provider<StringProvider> stringProvider;

    public CommonModule_Companion_ProvideBuildFlavorFactory(
            Provider<StringProvider> stringProvider) {
        this.stringProvider = stringProvider;
    }

    @Override
    public BuildFlavor get() {
        return provideBuildFlavor(stringProvider.get());
    }

    public static CommonModule_Companion_ProvideBuildFlavorFactory create(
            Provider<StringProvider> stringProvider) {
        return new CommonModule_Companion_ProvideBuildFlavorFactory(stringProvider);
    }

    public static BuildFlavor provideBuildFlavor(StringProvider stringProvider) {
        return Preconditions.checkNotNullFromProvides(CommonModule.Companion.provideBuildFlavor(stringProvider));
    }
}
