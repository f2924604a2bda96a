/*
 * Dagger subcomponent that injects an EmailSignUpFragment. Its builder binds the two Facebook
 * listener instances into the graph. EmailSignUpModule then passes them to
 * FacebookManager.getInstance along with dependencies that come from the parent graph.
 */
package com.privoza.delta.fragment.viewmodel

import com.privoza.delta.facebook.FacebookLoginApiErrorListener
import com.privoza.delta.facebook.FacebookManagerListener
import com.privoza.delta.fragment.EmailSignUpFragment

import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [(EmailSignUpModule::class)])
interface EmailSignUpComponent {
    fun inject(fragment: EmailSignUpFragment)

    @Subcomponent.Builder
    interface Builder {
        fun build(): EmailSignUpComponent

        // Dagger's generated build() throws IllegalStateException if either listener setter has
        // not been called, so callers must supply both listeners before building.
        @BindsInstance
        fun facebookManagerListener(facebookManagerListener: FacebookManagerListener): Builder

        @BindsInstance
        fun facebookLoginApiErrorListener(facebookLoginApiErrorListener: FacebookLoginApiErrorListener): Builder
    }
}
