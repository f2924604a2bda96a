/*
 * Dagger module installed in the offline home fragment subcomponent; it declares no bindings.
 */
package com.privoza.delta.fragment.offlinehome

import dagger.Module

@Module
abstract class OfflineHomeFragmentModule
