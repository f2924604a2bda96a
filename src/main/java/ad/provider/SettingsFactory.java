/*
 * Supplies the SettingsExt object for dependency injection. get() reads a Context, an authority
 * String and a RegistryInstanceImpl from three providers and passes them to createSettings.
 * createSettings returns the settings object held by CommonUtil's DI asset helper, cast to
 * SettingsExt.
 */
package ad.provider;

import android.content.Context;

import com.briridor.virtuososdk.internal.impl.RegistryInstanceImpl;
import com.briridor.virtuososdk.utility.CommonUtil;

import app.virtuoso.bridge.SettingsExt;

/**
 * Factory for the settings object of this content provider, built from the
 * context, authority and registry providers.
 */
public final class SettingsFactory implements dagger.internal.Factory<SettingsExt> {

    /**
     * The providers are raw types, so get() has to cast what they return. A provider that yields
     * the wrong type fails with ClassCastException only when get() runs, not when the factory is
     * built.
     */
    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider authorityProvider;
    private final javax.inject.Provider registryProvider;

    public SettingsFactory(
        javax.inject.Provider contextProvider,
        javax.inject.Provider authorityProvider, 
        javax.inject.Provider registryProvider) {    
        this.contextProvider = contextProvider;
        this.authorityProvider = authorityProvider;
        this.registryProvider = registryProvider;
    }
     
    @Override
    public SettingsExt get() {
        // Each call returns the SDK graph's settings object, the one both generations share.
        return createSettings( (Context)contextProvider.get(),
            (String)authorityProvider.get(),
            (RegistryInstanceImpl)registryProvider.get());
    }
    
    /**
     * Static counterpart of the constructor; each call builds a new factory over the same three
     * providers.
     */
    public static SettingsFactory create( javax.inject.Provider contextProvider,
            javax.inject.Provider authorityProvider, 
            javax.inject.Provider registryProvider) 
    {
        return new SettingsFactory( contextProvider, authorityProvider, registryProvider);
    }
    
    /**
     * The result comes from CommonUtil.getDIAssetHelper().getSettings(). An object that does not
     * implement SettingsExt throws ClassCastException here.
     */
    public static SettingsExt createSettings(Context cntext, String authority, RegistryInstanceImpl registry) {
        return (SettingsExt) CommonUtil.getDIAssetHelper().getSettings();
    }
    
}
