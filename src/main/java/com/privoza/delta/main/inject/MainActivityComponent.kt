/*
 * Declares the activity-scoped Dagger component for the main activity. It combines its own module
 * with fragment-builder, sign-in and player modules, and draws further bindings from the
 * application and sign-in activity components. It exposes builders for child components and the
 * relaying event source, and injects MainActivity. The builder needs both parent components and
 * the activity before build.
 */
package com.privoza.delta.main.inject

import androidx.appcompat.app.AppCompatActivity

import com.privoza.delta.auth.inject.GoogleSignUpFragmentBuilderModule
import com.privoza.delta.auth.inject.GoogleSignUpFragmentComponent
import com.privoza.delta.auth.inject.SignInSignUpModule
import com.privoza.delta.common.googlesignin.GoogleSignInActivityComponent
import com.privoza.delta.common.inject.ActivityScope
import com.privoza.delta.common.inject.FragmentFactoryModule
import com.privoza.delta.epg.inject.EpgComponent
import com.privoza.delta.epg.inject.EpgFragmentBuilderModule
import com.privoza.delta.inject.ApplicationComponent
import com.privoza.delta.legal.landing.inject.WelmeTecFragmentBuilderModule
import com.privoza.delta.main.MainActivity
import com.privoza.delta.videoplayer.error.inject.InlineErrorFragmentBuilderModule
import com.privoza.delta.videoplayer.error.inject.PlayerErrorComponent
import com.privoza.delta.videoplayer.mpf.RelayingFoxPlayerEventSource
import com.privoza.delta.watch.ui.app.mpf.MpfWatchBuilderModule
import com.privoza.delta.watch.ui.app.mpf.MpfWatchComponent

import dagger.BindsInstance
import dagger.Component

@ActivityScope
@Component(
    modules = [
        MainActivityModule::class,
        FragmentFactoryModule::class,
        WelmeTecFragmentBuilderModule::class,
        EpgFragmentBuilderModule::class,
        InlineErrorFragmentBuilderModule::class,
        GoogleSignUpFragmentBuilderModule::class,
        MpfWatchBuilderModule::class,
        SignInSignUpModule::class,
    ],
    dependencies = [
        ApplicationComponent::class,
        GoogleSignInActivityComponent::class,
    ]
)
/**
 * Extending PlayerErrorComponent makes this component also expose whatever that interface
 * declares.
 */
interface MainActivityComponent : PlayerErrorComponent {

    /**
     * These builders let child components be created with access to this component's bindings.
     */
    val googleSignUpFragmentBuilder: GoogleSignUpFragmentComponent.Builder
    val epgComponentBuilder: EpgComponent.Builder
    val mpfWatchComponentBuilder: MpfWatchComponent.Builder

    /**
     * Because the module provides it under ActivityScope and binds it to its interface, this
     * returns the same object that interface-typed injections receive within one activity.
     */
    fun getFoxPlayerEventSource(): RelayingFoxPlayerEventSource

    fun inject(activity: MainActivity)

    @Component.Builder
    interface Builder {
        fun applicationComponent(applicationComponent: ApplicationComponent): Builder

        fun googleSignInActivityComponent(googleSignInActivityComponent: GoogleSignInActivityComponent): Builder

        // Binding the activity as an instance lets providers request AppCompatActivity directly,
        // as the view model and screen tracker providers do.
        @BindsInstance
        fun activity(activity: AppCompatActivity): Builder

        fun build(): MainActivityComponent
    }
}
