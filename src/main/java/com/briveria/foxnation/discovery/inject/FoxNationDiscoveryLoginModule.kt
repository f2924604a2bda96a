/*
 * Declares an empty Dagger module, so it adds no bindings to the login component that includes it.
 */
package com.briveria.foxnation.discovery.inject

import dagger.Module

@Module
abstract class FoxNationDiscoveryLoginModule
