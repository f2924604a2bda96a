/*
 * Dagger subcomponent that injects an EmailSignInFragment. Its builder binds the two Facebook
 * listener instances into the graph. EmailSignInModule then passes them to
 * FacebookManager.getInstance along with dependencies that come from the parent graph.
 */
package com.privoza.delta.fragment.viewmodel

import com.privoza.delta.facebook.FacebookLoginApiErrorListener
import com.privoza.delta.facebook.FacebookManagerListener
import com.privoza.delta.fragment.EmailSignInFragment

import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [(EmailSignInModule::class)])
interface EmailSignInComponent {
    fun inject(fragment: EmailSignInFragment)

    @Subcomponent.Builder
    interface Builder {
        fun build(): EmailSignInComponent

        // Dagger's generated build() throws IllegalStateException if either listener setter has
        // not been called, so callers must supply both listeners before building.
        @BindsInstance
        fun facebookManagerListener(facebookManagerListener: FacebookManagerListener): Builder

        @BindsInstance
        fun facebookLoginApiErrorListener(facebookLoginApiErrorListener: FacebookLoginApiErrorListener): Builder
    }
}
