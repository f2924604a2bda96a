package com.briridor.virtuososdk.dagger;

import com.briridor.virtuososdk.interfaces.toolkit.Assets;
import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;

import dagger.Binds;

/**
 * The client asset manager of the SDK graph (unscoped: each injection gets its own Assets).
 */
@dagger.Module
public abstract class AssetsModule {
    @Binds
    public abstract IInternalAssetManager bindAssetManager(Assets assets);
}
