/*
 * Supplies GoogleOneTapSignInPersistenceDelegate instances to the dependency graph, each built
 * from a SharedPreferences object. The graph wires the factory once through create(). Each get()
 * then pulls a SharedPreferences from the stored provider and passes it to newInstance().
 */
package com.privoza.delta.common.googlesignin;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class GoogleOneTapSignInPersistenceDelegate_Factory implements Factory<GoogleOneTapSignInPersistenceDelegate> {
    private final Provider<SharedPreferences> sharedPrefsProvider;

    public GoogleOneTapSignInPersistenceDelegate_Factory(Provider<SharedPreferences> sharedPrefsProvider) {
        this.sharedPrefsProvider = sharedPrefsProvider;
    }

    @Override
    public GoogleOneTapSignInPersistenceDelegate get() {
        // The Reusable scope above is only metadata and nothing here caches, so each call
        // constructs a new delegate.
        return newInstance(sharedPrefsProvider.get());
    }

    public static GoogleOneTapSignInPersistenceDelegate_Factory create(
            Provider<SharedPreferences> sharedPrefsProvider) {
        return new GoogleOneTapSignInPersistenceDelegate_Factory(sharedPrefsProvider);
    }

    public static GoogleOneTapSignInPersistenceDelegate newInstance(
            SharedPreferences sharedPrefs) {
        return new GoogleOneTapSignInPersistenceDelegate(sharedPrefs);
    }
}
