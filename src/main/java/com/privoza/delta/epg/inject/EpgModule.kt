/*
 * Dagger bindings for the live EPG screen. They expose EpgFragment as the plain Fragment, build
 * one event handler and one metrics facade per fragment scope, add both to the LifecycleObserver
 * set and add a policy built from the facade into a separate set.
 */
package com.privoza.delta.epg.inject

import android.app.Application

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver

import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.policies.enforceWhileCreated
import com.privoza.delta.epg.EpgFragment
import com.privoza.delta.eventhandler.LiveEpgScreenEventHandler
import com.privoza.delta.network.ProfileManager

import dagger.Binds
import dagger.Provides
import dagger.multibindings.IntoSet

import io.reactivex.Single

@dagger.Module
abstract class EpgModule {
    @Binds
    abstract fun bindAs(epgFragment: EpgFragment): Fragment

    @Binds
    @IntoSet
    abstract fun bindLiveEpgScreenEventHandler(handler: LiveEpgScreenEventHandler): LifecycleObserver

    @Binds
    @IntoSet
    abstract fun bindMpfVideoMetricsFacadeLifecycleObserver(facade: MpfVideoMetricsFacade): LifecycleObserver

    companion object {
        /**
         * The fragment scope gives each binding in this module the same handler within one
         * component.
         */
        @FragmentScope
        @Provides
        fun provideLiveEpgScreenEventHandler() = LiveEpgScreenEventHandler()

        @FragmentScope
        @Provides
        fun provideMpfVideoMetricsFacade(context: Application, profileManager: Single<ProfileManager>): MpfVideoMetricsFacade {
            return MpfVideoMetricsFacade(context, profileManager)
        }


        /**
         * The facade here is the same scoped instance added as a lifecycle observer, so the
         * observer and the policy act on one object.
         */
        @Provides
        @IntoSet
        fun provideMpfVideoMetricsFacadePolicy(facade: MpfVideoMetricsFacade) = facade.enforceWhileCreated()
    }
}
