/*
 * Supplies Android Resources obtained from the Application through
 * CommonModule.Companion.provideAndroidResource. create() stores the Application provider. Each
 * get() resolves the Application and passes it to the static provideAndroidResource, which adds a
 * null check to the module call.
 */
package com.privoza.delta.common.inject;

import android.app.Application;
import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class CommonModule_Companion_ProvideAndroidResourceFactory implements Factory<Resources> {
    private final Provider<Application> contextProvider;

    public CommonModule_Companion_ProvideAndroidResourceFactory(
            Provider<Application> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Resources get() {
        return provideAndroidResource(contextProvider.get());
    }

    public static CommonModule_Companion_ProvideAndroidResourceFactory create(
            Provider<Application> contextProvider) {
        return new CommonModule_Companion_ProvideAndroidResourceFactory(contextProvider);
    }

    public static Resources provideAndroidResource(Application context) {
        // A null Resources from the module becomes a NullPointerException here instead of reaching
        // the objects that inject it.
        return Preconditions.checkNotNullFromProvides(CommonModule.Companion.provideAndroidResource(context));
    }
}
