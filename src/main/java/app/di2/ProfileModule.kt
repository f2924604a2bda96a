/*
 * Wires the profile feature into Dagger, from the profile SDK client and a Retrofit service to the
 * persisted profile account and its favorites. A feature flag chooses whether persistence uses the
 * shared-preferences delegate or the no-op one. The account, its reactive `Single`, the favorites
 * list and the favorite IDs are all read from that chosen delegate. The favorites providers depend
 * on the injected `ProfileAccount`, so they are keyed by that account's `profileId`.
 */
package app.di2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.auth2.AccessTokenInterceptor
import com.privoza.delta.profile.ProfileApiService
import com.valroto.android.velsavio.profile.api.client.VelsaVioProfileApiInterface
import com.valroto.android.velsavio.profile.api.configuration.EventTrackingConfiguration
import com.valroto.android.velsavio.profile.api.configuration.ProfileClientConfiguration
import com.valroto.android.velsavio.profile.api.provider.VelsaVioProfileApiProvider
import dagger.Module
import dagger.Provides
import dagger.Reusable
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import io.reactivex.Single
import io.reactivex.SingleEmitter
import okhttp3.OkHttpClient
import favorites.persistence.NoOpPersistenceDelegate
import app.profile.AppConfigProvider
import app.profile.PersistenceDelegate
import com.privoza.delta.profile.ProfileAccount
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Has no instance members; all bindings live in the companion object.
 */
@Module
internal class ProfileModule {

    @Module
    companion object {

        @JvmStatic
        @Provides
        @Reusable
        fun provideVelsaVioProfileApi(context: Application): VelsaVioProfileApiInterface = createVelsaVioProfileApi(context)

        @JvmStatic
        @Provides
        @Reusable
        fun provideProfileAccountPersistence(persistenceDelegate: PersistenceDelegate): ProfileAccount =
            getProfileAccountPersistence(persistenceDelegate)

        /**
         * Reads the account lazily: nothing is read from the delegate until a subscriber arrives,
         * and each new subscription reads it again.
         */
        @JvmStatic
        @Provides
        @Reusable
        fun provideProfileAccountObservable(persistenceDelegate: PersistenceDelegate): Single<ProfileAccount> =
            createProfileAccountObservable(persistenceDelegate)

        /**
         * The account is resolved from the same delegate first, so favorites follow whichever
         * delegate the flag selected.
         */
        @JvmStatic
        @Provides
        @Reusable
        fun provideFavorites(persistenceDelegate: PersistenceDelegate, profileAccount: ProfileAccount): List<FavoriteItemDto> =
            loadFavorites(persistenceDelegate, profileAccount)

        @JvmStatic
        @Provides
        @Reusable
        fun provideFavoriteIds(persistenceDelegate: PersistenceDelegate, profileAccount: ProfileAccount): Set<String> =
            loadFavoriteIds(persistenceDelegate, profileAccount)

        @JvmStatic
        @Provides
        @Reusable
        fun provideProfileApiService(
            client: OkHttpClient,
            converterFactory: Converter.Factory,
            callAdapterFactory: CallAdapter.Factory,
            velsaVioAccessTokenKeyInterceptor: AccessTokenInterceptor
        ): ProfileApiService = createProfileApiService(
            client,
            converterFactory,
            callAdapterFactory,
            velsaVioAccessTokenKeyInterceptor
        )


        /**
         * Takes a `Provider` rather than the instance, so the shared-preferences implementation is
         * only created when the flag is on.
         */
        @JvmStatic
        @Provides
        @Reusable
        fun providePersistenceDelegate(
            sharedPrefsImpl: javax.inject.Provider<*>,
            featureFlagReader: FeatureFlagReader
        ): PersistenceDelegate = selectPersistenceDelegate(sharedPrefsImpl, featureFlagReader)

        @JvmStatic
        @Provides
        @Reusable
        fun provideSharedPreferences(context: Application): SharedPreferences = createSharedPreferences(context)

        /**
         * Casting the `Application` to `AppConfigProvider` throws `ClassCastException` unless the
         * app class implements it.
         */
        private fun createVelsaVioProfileApi(context: Application): VelsaVioProfileApiInterface =
            VelsaVioProfileApiProvider.initialize(
                context,
                ProfileClientConfiguration.Builder()
                    .setJwtAccessToken("YOUR_JWT_ACCESS_TOKEN")
                    .setApiKey("null")
                    .setBaseUrl("null").create(),
                EventTrackingConfiguration.Builder()
                    .setApplicationId("Constants.APPLICATION_ID")
                    .setSessionId("Constants.SESSION_ID").create(),
                analyticsDispatcher = (context as AppConfigProvider).getAnalyticsDispatcher()
            ).run {
                // `run` discards the result of `initialize` and returns the singleton, so
                // `initialize` must complete before `getInstance` is called.
                VelsaVioProfileApiProvider.getInstance()
            }


        private fun getProfileAccountPersistence(
            persistenceDelegate: PersistenceDelegate
        ) = persistenceDelegate.profileAccount

        private fun createProfileAccountObservable(
            persistenceDelegate: PersistenceDelegate
        ): Single<ProfileAccount> = Single.create { emitProfileAccount(persistenceDelegate, it) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

        private fun emitProfileAccount(
            persistenceDelegate: PersistenceDelegate, singleEmitter: SingleEmitter<ProfileAccount>
        ) {
            // Emits the delegate's account as it stands at subscription time, not at injection
            // time.
            singleEmitter.onSuccess(persistenceDelegate.profileAccount)
        }

        private fun loadFavorites(
            persistenceDelegate: PersistenceDelegate, profileAccount: ProfileAccount
        ) = persistenceDelegate.getFavorites(profileAccount.profileId)

        private fun loadFavoriteIds(
            persistenceDelegate: PersistenceDelegate, profileAccount: ProfileAccount
        ) = persistenceDelegate.getFavoriteIds(profileAccount.profileId)

        private fun createProfileApiService(
            client: OkHttpClient,
            converterFactory: Converter.Factory,
            callAdapterFactory: CallAdapter.Factory,
            velsaVioAccessTokenKeyInterceptor: AccessTokenInterceptor
        ): ProfileApiService {
            // `newBuilder` shares the injected client's connection pool and dispatcher but leaves
            // that client without this interceptor, so only this service sends the access token.
            val clientWithInterceptors = client.newBuilder()
                .addInterceptor(velsaVioAccessTokenKeyInterceptor)
                .build()

            // Retrofit requires a base URL ending in a slash; relative endpoint paths in the
            // service are resolved against it.
            return Retrofit.Builder().baseUrl("http://localhost/")
                .client(clientWithInterceptors)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .build().create(ProfileApiService::class.java)
        }

        // Uses the shared preferences delegate only while profile persistence is enabled
        private fun selectPersistenceDelegate(
            sharedPrefsImpl: javax.inject.Provider<*>,
            featureFlagReader: FeatureFlagReader
        ) = if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.PROFILE_PERSISTENCE_ENABLED)) sharedPrefsImpl.get() as PersistenceDelegate else NoOpPersistenceDelegate

        /**
         * `MODE_PRIVATE` limits the preferences file to this app.
         */
        private fun createSharedPreferences(context: Application) =
            context.getSharedPreferences(".ProfileManagerPrefs", Context.MODE_PRIVATE)
    }
}
