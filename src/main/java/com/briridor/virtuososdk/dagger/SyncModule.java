package com.briridor.virtuososdk.dagger;

import com.briridor.virtuososdk.internal.impl.SyncManager;
import com.briridor.virtuososdk.internal.interfaces.ISyncManager;

import dagger.Binds;

import javax.inject.Singleton;

/**
 * The backplane sync manager of the SDK graph.
 */
@dagger.Module
public abstract class SyncModule {
    @Singleton
    @Binds
    public abstract ISyncManager getSyncManager(SyncManager syncManager);
}
