package com.privoza.delta.videoplayer.inject

import com.privoza.delta.common.inject.FragmentNode

import dagger.Module

/**
 * Dagger module providing the player dependencies for a [FragmentNode].
 */
@Module
class DeltaPlayerFragmentModule(containerId: Int) : DeltaPlayerModule<FragmentNode>(containerId)
