/*
 * Dagger module whose companion object supplies network-layer bindings: an images helper, plus the
 * network manager and the profile manager, each offered both as a Single and directly. It also
 * supplies a private SharedPreferences file for error codes. The providers are static, so Dagger
 * calls them without an instance of the abstract module.
 */
package app.di4

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.network3.InstanceHelper
import com.privoza.delta.network.NetworkManager
import app.network3.ProfileManager
import com.privoza.delta.network.NetworkManagerImpl
import com.privoza.delta.network.adapter.ImagesHelper
import com.privoza.delta.network.adapter.ImagesProvider
import config.mapping.ConfigRepository
import dagger.Module
import dagger.Provides
import io.reactivex.Single

@Module
abstract class NetworkModule {

    @Module
    companion object Providers {

        @JvmStatic
        @Provides
        fun createImagesHelper(): ImagesHelper = ImagesProvider()

        @JvmStatic
        @Provides
        fun provideNetworkManager(application: Application): Single<NetworkManager> {
            // narrows the emitted network manager to its interface type
            return NetworkManagerImpl.provideNetworkManager(application).cast(NetworkManager::class.java)
        }

        @JvmStatic
        @Provides
        fun provideNetworkManagerImpl(
            application: Application,
            dcgConfigRepository: ConfigRepository
        ): NetworkManager {
            // Unlike the Single variant above, this builds the manager when the binding is
            // injected, using the config taken from the repository.
            return NetworkManagerImpl.getInstance(dcgConfigRepository.getConfigSync2(), application)
        }

        @JvmStatic
        @Provides
        fun provideAuthStore(application: Application): Single<ProfileManager> {
            return InstanceHelper.getSingleManager(application)
        }

        @JvmStatic
        @Provides
        fun provideSessionStore(application: Application): ProfileManager {
            return InstanceHelper.getManager(application)
        }

        @JvmStatic
        @Provides
        fun getErrorCodePreferences(context: Context): SharedPreferences {
            // MODE_PRIVATE limits the file to this app, and every injection opens the same named
            // preferences file.
            return context.getSharedPreferences("PREFS_ERROR_CODE", Context.MODE_PRIVATE)
        }

    }

}
