/*
 * Dagger module that specialises DeltaPlayerModule for ActivityNode, passing the container ID
 * through.
 */
package com.privoza.delta.videoplayer.inject

import com.privoza.delta.common.inject.ActivityNode
import dagger.Module

@Module
class DeltaPlayerActivityModule(containerId: Int) : DeltaPlayerModule<ActivityNode>(containerId)
