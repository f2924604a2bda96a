/*
 * Dagger module whose provider returns the TimeFormatter object, so every injection gets that same
 * instance.
 */
package com.privoza.delta.commonuilib.inject

import com.privoza.delta.commonuilib.formatter.TimeFormatter
import dagger.Module
import dagger.Provides

@Module
abstract class CommonUiModule {

    @Module
    companion object {
        @Provides
        fun provideTimeFormatter(): TimeFormatter = TimeFormatter
    }
}
