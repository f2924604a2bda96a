/*
 * Supplies the profile feature's Dagger bindings: HTTP clients for the profile API, a persistence
 * delegate picked by a feature flag, and the stored starting state read through that delegate. The
 * initial account is read first, and its profileId then keys the initial favorites and reminders
 * reads. Abstract @Binds methods map interfaces to implementations, while the companion holds the
 * @Provides factories.
 */
package com.privoza.delta.profile.inject

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.inject.InitialState
import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.profile.ConfiguredProfileService
import com.privoza.delta.profile.VelsaVioBookmarkManager
import com.privoza.delta.profile.VelsaVioBookmarkManagerImpl
import com.privoza.delta.profile.ProfileAccount
import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.profile.ProfileAccountInteractorImpl
import com.privoza.delta.profile.ProfileApiService
import com.privoza.delta.profile.ProfilePersistenceDelegate
import com.privoza.delta.profile.ProfileService
import com.privoza.delta.profile.persistence.ProfileNoPersistence
import com.privoza.delta.profile.persistence.ProfileSharedPrefsPersistence
import com.valroto.android.velsavio.profile.api.client.VelsaVioProfileApiInterface
import com.valroto.android.velsavio.profile.api.configuration.ProfileClientConfiguration
import com.valroto.android.velsavio.profile.api.provider.VelsaVioProfileApiProvider

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import javax.inject.Named
import javax.inject.Provider

import okhttp3.OkHttpClient

import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

@Module
internal abstract class ProfileModule {

    @Module
    companion object {
        @ApplicationScope
        @JvmStatic
        @Provides
        fun provideProfileApiService(
            client: OkHttpClient,
            converterFactory: Converter.Factory,
            callAdapterFactory: CallAdapter.Factory,
            accessTokenKeyInterceptor: JwtAccessTokenKeyInterceptor
        ): ProfileApiService {
            // newBuilder shares the base client's connection pool and dispatcher, but only this
            // copy carries the JWT interceptor, so other users of the shared client send no token.
            val clientWithJwt = client.newBuilder()
                    .addInterceptor(accessTokenKeyInterceptor)
                    .build()
            val retrofit = Retrofit.Builder()
                    .baseUrl("http://localhost/") // placeholder, but must be a valid URL
                    .client(clientWithJwt)
                    .addConverterFactory(converterFactory)
                    .addCallAdapterFactory(callAdapterFactory)
                    .build()
            // Retrofit builds a proxy implementation of the interface whose calls go through the
            // JWT-enabled client and the injected converter and call adapter factories.
            return retrofit.create(ProfileApiService::class.java)
        }

        @ApplicationScope
        @JvmStatic
        @Provides
        fun provideVelsaVioProfileApiInterface(context: Application): VelsaVioProfileApiInterface {
            // The provider is set up with the application context and a built configuration before
            // its instance is fetched; as an application-scoped binding this runs once per
            // component.
            VelsaVioProfileApiProvider.initialize(context,
                    ProfileClientConfiguration.Builder()
                            .setJwtAccessToken("YOUR_JWT_ACCESS_TOKEN")
                            .setApiKey("null")
                            .setBaseUrl("null")
                            .create())

            return VelsaVioProfileApiProvider.getInstance()
        }

        @JvmStatic
        @Provides
        fun provideProfilePersistenceDelegate(
            sharedPrefsImpl: Provider<ProfileSharedPrefsPersistence>,
            featureFlagReader: FeatureFlagReader
        ):
                ProfilePersistenceDelegate {
            // Unscoped, so the flag is checked each time a delegate is injected; the Provider
            // means the shared-preferences implementation is only built when the flag is on.
            return if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.PROFILE_PERSISTENCE_ENABLED)) {
                sharedPrefsImpl.get()
            } else {
                ProfileNoPersistence
            }
        }

        @InitialState
        @JvmStatic
        @Provides
        fun provideInitialAccountState(
            persistenceDelegate: ProfilePersistenceDelegate
        ): ProfileAccount {
            // Reads persistence synchronously on whichever thread resolves the injection, and
            // again on every injection, since the binding has no scope.
            return persistenceDelegate.getProfileAccount()
        }

        @InitialState
        @JvmStatic
        @Provides
        fun provideInitialAccountStateObservable(
            persistenceDelegate: ProfilePersistenceDelegate
        ): Single<ProfileAccount> {
            // The read is deferred until subscription and moved to the IO scheduler; an exception
            // thrown by getProfileAccount reaches subscribers as onError.
            return Single.create<ProfileAccount> {
                it.onSuccess(persistenceDelegate.getProfileAccount())
            }.subscribeOn(Schedulers.io())
        }

        @InitialState
        @JvmStatic
        @Provides
        fun provideInitialFavoritesState(
            persistenceDelegate: ProfilePersistenceDelegate,
            @InitialState profileAccount: ProfileAccount
        ): List<FavoriteItemDto> {
            // Resolving this first triggers the synchronous account read, so favorites always come
            // from the profileId of the account stored at that moment.
            return persistenceDelegate.getFavorites(profileAccount.profileId)
        }

        @InitialState
        @JvmStatic
        @Provides
        fun provideInitialRemindersState(
            persistenceDelegate: ProfilePersistenceDelegate,
            @InitialState profileAccount: ProfileAccount
        ): Set<String> {
            // Reminders are loaded per profileId in the same way, as a set, so duplicate entries
            // collapse.
            return persistenceDelegate.getReminders(profileAccount.profileId)
        }

        @Provides
        @Named(PROFILE_MANAGER_PREFS)
        @Reusable
        @JvmStatic
        fun provideProfileSharedPrefs(context: Application): SharedPreferences {
            // The constant serves both as the @Named qualifier and as the preferences file name,
            // read in MODE_PRIVATE.
            return context.getSharedPreferences(PROFILE_MANAGER_PREFS, Context.MODE_PRIVATE)
        }
    }

    /**
     * Application-scoped, so every ProfileService consumer shares one ConfiguredProfileService.
     */
    @Binds
    @ApplicationScope
    abstract fun bindProfileService(service: ConfiguredProfileService): ProfileService

    @Binds
    abstract fun bindProfileAccountInteractor(interactor: ProfileAccountInteractorImpl): ProfileAccountInteractor

    /**
     * These two bindings carry no scope, so whether both interfaces share one instance depends on
     * the implementation class's own scope.
     */
    @Binds
    abstract fun velsaVioBookmarkManager(impl: VelsaVioBookmarkManagerImpl): VelsaVioBookmarkManager

    @Binds
    abstract fun videoBookmarkManager(impl: VelsaVioBookmarkManagerImpl): VideoBookmarkManager
}

const val PROFILE_MANAGER_PREFS = ".ProfileManagerPrefs"
