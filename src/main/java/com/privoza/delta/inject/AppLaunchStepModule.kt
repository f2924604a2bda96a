package com.privoza.delta.inject

import dagger.Module

/**
 * Module reserved for app launch step bindings; it declares no bindings yet.
 */
@Module
abstract class AppLaunchStepModule
