/*
 * Dagger component that backs WatchComponent at application scope. It has no modules of its own,
 * so the config manager and discovery interactor it returns must come from provision methods on
 * the listed dependency components. Dagger generates the implementation, and its builder needs an
 * instance of each dependency component before build.
 */
package com.privoza.delta.watch.ui.inject

import com.privoza.delta.analytics.inject.AnalyticsComponent
import com.privoza.delta.authentication.inject.AuthenticationComponent
import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.commonuilib.inject.CommonUiComponent
import com.privoza.delta.configuration.inject.ConfigComponent
import com.privoza.delta.datamanager.inject.DataManagerComponent
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.network.inject.NetworkComponent
import com.privoza.delta.profile.inject.ProfileComponent
import com.privoza.delta.videoplayer.inject.VideoPlayerComponent
import dagger.Component

@ApplicationScope
@Component(
    dependencies = [
        CommonComponent::class,
        CommonUiComponent::class,
        ConfigComponent::class,
        NetworkComponent::class,
        DataManagerComponent::class,
        VideoPlayerComponent::class,
        AuthenticationComponent::class,
        AnalyticsComponent::class,
        ProfileComponent::class]
)
internal interface WatchComponentImpl : WatchComponent
