/*
 * Wires background-work dependencies. A map of ChildWorkerFactory providers keyed by worker class
 * is handed to AppWorkerFactory. A GoogleChannelPublisherImpl is built from a context, an fi0.c_2
 * and a CollectionItemsResolver. The resolver and the fi0.c_2 are singletons, so every publisher
 * shares them.
 */
package com.privoza.delta.inject

import android.content.Context
import androidx.work.ListenableWorker
import app.callbacks3.CollectionItemsResolver
import app.callbacks3.GoogleChannelPublisherImpl
import app.callbacks3.ItemListener
import app.callbacks3.WatchNextRepository
import dagger.Module
import dagger.Provides
import dagger.Reusable
import javax.inject.Singleton
import workers.AppWorkerFactory
import workers.ChildWorkerFactory

@Module
internal abstract class WorkerModule {

    @Module
    companion object {
        @JvmStatic
        @Provides
        fun provideWorkerFactory(workerFactories: Map<Class<out ListenableWorker>, @JvmSuppressWildcards javax.inject.Provider<ChildWorkerFactory>>): AppWorkerFactory {
            // AppWorkerFactory is referenced as an object, so the map is stored on one shared
            // instance. This provider is unscoped, so each injection sets the map again.
            val factory = AppWorkerFactory
            factory.setWorkerFactories(workerFactories)
            return factory
        }

        @JvmStatic
        @Provides
        @Reusable
        fun provideWorkManager(
            context: Context
        ): gi0.b_2 {
            return gi0.c_2.a(context)
        }

        @JvmStatic
        @Provides
        @Reusable
        fun provideChannelPublisher(
            context: Context,
            previewChannelHelper: fi0.c_2,
            googleChannelUtilities: CollectionItemsResolver
        ): ItemListener {
            return GoogleChannelPublisherImpl(context, previewChannelHelper, googleChannelUtilities)
        }

        @JvmStatic
        @Provides
        @Singleton
        fun provideCollectionItemsResolver(): CollectionItemsResolver {
            // @Singleton makes every user of CollectionItemsResolver, including the channel
            // publisher, share this one WatchNextRepository.
            return WatchNextRepository()
        }

        @JvmStatic
        @Provides
        @Singleton
        fun providePreviewChannelHelper(context: Context): fi0.c_2 {
            return fi0.c_2(context)
        }
    }
}
