/*
 * Supplies the FacebookManager that EmailSignUpComponent injects into the sign-up fragment. The
 * two listeners come from the subcomponent builder. GraphRequestClient and JsonParser must already
 * be bindable in the parent graph, because this subcomponent binds nothing else.
 */
package com.privoza.delta.fragment.viewmodel

import com.privoza.delta.authentication.facebook.graphapi.GraphRequestClient
import com.privoza.delta.common.JsonParser
import com.privoza.delta.facebook.FacebookLoginApiErrorListener
import com.privoza.delta.facebook.FacebookManager
import com.privoza.delta.facebook.FacebookManagerListener

import dagger.Module
import dagger.Provides

@Module
abstract class EmailSignUpModule {
    @Module
    companion object {
        /**
         * This provider is unscoped, so every injection request calls getInstance again; any
         * sharing of the returned manager is decided inside FacebookManager.
         */
        @Provides
        fun provideFacebookManager(
            facebookManagerListener: FacebookManagerListener,
            facebookLoginApiErrorListener: FacebookLoginApiErrorListener,
            graphRequestClient: GraphRequestClient,
            jsonParser: JsonParser
        ): FacebookManager =
            FacebookManager.getInstance(facebookManagerListener, facebookLoginApiErrorListener, graphRequestClient, jsonParser)
    }
}
