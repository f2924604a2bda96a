/*
 * Contributes InlineErrorFragment to a Dagger multibound map of Fragment values, keyed by the
 * string of its fully qualified class name, as a @Binds alias of its own binding.
 */
package com.privoza.delta.videoplayer.error.inject

import androidx.fragment.app.Fragment
import com.privoza.delta.videoplayer.error.InlineErrorFragment
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey

@Module
abstract class InlineErrorFragmentBuilderModule {

    @Binds
    @IntoMap
    @StringKey("com.privoza.delta.videoplayer.error.InlineErrorFragment")
    abstract fun bindAs(inlineErrorFragment: InlineErrorFragment): Fragment

}
