/*
 * Declares the Dagger component that builds everything VideoPlayerComponent exposes. Its own
 * bindings come from the five listed modules, and any other type it needs must come from an
 * accessor on one of the eight dependency components, each of which must be supplied when the
 * component is built.
 */
package com.privoza.delta.videoplayer.inject

import com.privoza.delta.analytics.inject.AnalyticsComponent
import com.privoza.delta.authentication.inject.AuthenticationComponent
import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.configuration.inject.ConfigComponent
import com.privoza.delta.datamanager.inject.DataManagerComponent
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.inject.CMSComponent
import com.privoza.delta.network.inject.NetworkComponent
import com.privoza.delta.profile.inject.ProfileComponent
import com.privoza.delta.videoplayer.live.ping.inject.VideoPlayerDataModule

import dagger.Component

@Component(
    dependencies = [
        CommonComponent::class,
        ConfigComponent::class,
        NetworkComponent::class,
        DataManagerComponent::class,
        ProfileComponent::class,
        AuthenticationComponent::class,
        AnalyticsComponent::class,
        CMSComponent::class
    ],
    modules = [
        VideoPlayerDataModule::class,
        MpfModule::class,
        PlaybackModule::class,
        VideoSessionModule::class,
        ChromecastModule::class
    ]
)
@ApplicationScope
interface VideoPlayerComponentImpl : VideoPlayerComponent
