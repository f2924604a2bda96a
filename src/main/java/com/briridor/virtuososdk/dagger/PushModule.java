/*
 * Maps IPushTokenManager to PushTokenManager; the binding carries no scope annotation, yet the
 * component still caches one PushTokenManager through DoubleCheck.
 */
package com.briridor.virtuososdk.dagger;

import com.briridor.virtuososdk.internal.impl.PushTokenManager;
import com.briridor.virtuososdk.internal.interfaces.push.IPushTokenManager;

import dagger.Binds;

@dagger.Module
public abstract class PushModule {
    @Binds
    public abstract IPushTokenManager bindsPushTokenManager(PushTokenManager pushManager);
}
