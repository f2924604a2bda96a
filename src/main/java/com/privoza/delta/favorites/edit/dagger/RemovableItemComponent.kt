/*
 * Dagger subcomponent that builds one RemovableItemViewHolder for each inflated row. The builder
 * must be given the row's view through itemView before build, and the module supplies the removal
 * delegate.
 */
package com.privoza.delta.favorites.edit.dagger

import android.view.View
import com.privoza.delta.favorites.edit.RemovableItemViewHolder
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [RemovableItemModule::class])
interface RemovableItemComponent {
    fun viewHolder(): RemovableItemViewHolder

    @Subcomponent.Builder
    interface Builder {
        fun build(): RemovableItemComponent

        @BindsInstance
        fun itemView(itemView: View): Builder
    }
}
