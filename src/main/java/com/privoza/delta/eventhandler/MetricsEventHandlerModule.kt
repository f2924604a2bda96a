/*
 * Declares a Dagger module, with a nested companion module, that provides no bindings.
 */
package com.privoza.delta.eventhandler

import dagger.Module

@Module
abstract class MetricsEventHandlerModule {

    @Module
    companion object
}
