/*
 * Dagger component for the activity-scoped Google sign-in graph. It combines GoogleSignInModule
 * with CommonComponent and ProfileCoreComponent, which supply things the module and repositories
 * need from outside this graph, such as BuildConfigProvider and ProfileAccountInteractor. The
 * builder must receive both components and the activity before build.
 */
package com.privoza.delta.googlesignin.inject

import androidx.fragment.app.FragmentActivity
import com.privoza.delta.common.googlesignin.GoogleSignInActivityComponent
import com.privoza.delta.common.inject.ActivityScope
import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.profile.inject.ProfileCoreComponent
import dagger.BindsInstance
import dagger.Component

@ActivityScope
@Component(modules = [GoogleSignInModule::class], dependencies = [CommonComponent::class, ProfileCoreComponent::class])
interface GoogleSignInActivityComponentImpl : GoogleSignInActivityComponent {
    @Component.Builder
    interface Builder {
        fun build(): GoogleSignInActivityComponentImpl
        fun commonComponent(commonComponent: CommonComponent): Builder
        fun profileCoreComponent(profileCoreComponent: ProfileCoreComponent): Builder

        /**
         * Binding the activity as an instance lets the module's providers create Play services
         * clients tied to it.
         */
        @BindsInstance
        fun activity(activity: FragmentActivity): Builder
    }
}
