/*
 * Fragment-scoped Dagger component for the edit-watchlist screen. It draws on
 * ApplicationComponent, adds EditWatchListModule and injects EditWatchListFragment. Its builder
 * needs both the application component and the fragment before build, and the module's view-model
 * provider attaches to that bound fragment.
 */
package com.privoza.delta.watchlist.edit.dagger

import androidx.fragment.app.Fragment
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.favorites.edit.dagger.RemovableItemComponent
import com.privoza.delta.inject.ApplicationComponent
import com.privoza.delta.watchlist.edit.EditWatchListFragment
import dagger.BindsInstance
import dagger.Component

@Component(modules = [EditWatchListModule::class], dependencies = [ApplicationComponent::class])
@FragmentScope
interface EditWatchListComponent {

    fun inject(editWatchListFragment: EditWatchListFragment)

    fun removableItemComponentBuilder(): RemovableItemComponent.Builder

    @Component.Builder
    interface Builder {
        fun appComponent(applicationComponent: ApplicationComponent): Builder

        @BindsInstance
        fun fragment(fragment: Fragment): Builder

        fun build(): EditWatchListComponent
    }
}
