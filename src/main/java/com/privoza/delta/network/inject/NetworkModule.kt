/*
 * Supplies the Dagger bindings for the network component. @Binds maps interfaces to concrete
 * classes. The companion object builds the objects that need factory calls: the network and
 * profile managers from the Application, the image helper, and the SharedPreferences file for
 * cached error messages. ApplicationScope bindings give one instance per component. Dagger may
 * cache @Reusable results, but it can still create them more than once.
 */
package com.privoza.delta.network.inject

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import com.privoza.delta.inject.ApplicationContext
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.network.DefaultUserAgentProvider
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.NetworkManagerImpl
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.ProfileManagerProvider
import com.privoza.delta.network.UserAgentProvider
import com.privoza.delta.network.adapter.ImagesHelper
import com.privoza.delta.network.adapter.ImagesProvider
import com.privoza.delta.network.model.shared.item.converters.moshi.AbstractItemJsonAdapterFactory
import com.privoza.delta.network.dalrero.DalreRoHelper
import com.privoza.delta.network.dalrero.DalreRoHelperImpl
import com.squareup.moshi.JsonAdapter

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable

import io.reactivex.Single

import kotlin.jvm.JvmStatic

@Module
internal abstract class NetworkModule {

    @ApplicationScope
    @Binds
    abstract fun bindUserAgentProvider(userAgentProvider: DefaultUserAgentProvider): UserAgentProvider

    /**
     * Scoped, so every consumer shares one DalreRoHelperImpl and therefore one set of error codes.
     */
    @ApplicationScope
    @Binds
    abstract fun providesDalreRoHelper(dalreRoHelperImpl: DalreRoHelperImpl): DalreRoHelper

    /**
     * This binding has no scope, so its lifetime follows whatever binding
     * AbstractItemJsonAdapterFactory itself has.
     */
    @Binds
    abstract fun bindJsonAdapterFactory(adapterFactory: AbstractItemJsonAdapterFactory): JsonAdapter.Factory

    @Module
    companion object {

        @JvmStatic
        @Reusable
        @Provides
        fun provideNetworkManager(application: Application): Single<NetworkManager> =
                NetworkManagerImpl.provideNetworkManager(application).cast(NetworkManager::class.java)

        @JvmStatic
        @ApplicationScope
        @Provides
        fun provideImagesHelper(): ImagesHelper = ImagesProvider()

        @JvmStatic
        @Reusable
        @Provides
        fun provideProfileManager(application: Application): Single<ProfileManager> =
                ProfileManagerProvider.getProfileManager(application)

        /**
         * Unlike provideProfileManager, this returns the manager synchronously instead of inside a
         * Single.
         */
        @JvmStatic
        @Reusable
        @Provides
        fun provideProfileManagerInstance(application: Application): ProfileManager =
                ProfileManagerProvider.getProfileManagerInstance(application)

        /**
         * Qualified with DalreRoCache so this SharedPreferences does not collide with other
         * SharedPreferences bindings; the file is private to the app.
         */
        @JvmStatic
        @Reusable
        @Provides
        @DalreRoCache
        fun providesErrorScreenCache(@ApplicationContext context: Context): SharedPreferences = context.getSharedPreferences(DalreRoHelper.PREFS_ERROR_CODE, Context.MODE_PRIVATE)
    }
}
