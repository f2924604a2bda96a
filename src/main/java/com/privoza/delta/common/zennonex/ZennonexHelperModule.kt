/*
 * Dagger binds ZennonexHelperImpl as RemoteCCPAHelper, with one instance per ApplicationScope
 * component.
 */
package com.privoza.delta.common.zennonex

import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.remoteCCPA.RemoteCCPAHelper
import dagger.Binds
import dagger.Module

@Module
abstract class ZennonexHelperModule {

    @Binds
    @ApplicationScope
    abstract fun bindZennonexHelper(zennonexHelperImpl: ZennonexHelperImpl): RemoteCCPAHelper
}
