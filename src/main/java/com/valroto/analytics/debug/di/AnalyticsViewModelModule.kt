/*
 * Adds AnalyticsRecordViewModel to Dagger's multibound map of ViewModels, keyed by its class, so a
 * factory can create it by looking up that class.
 */
package com.valroto.analytics.debug.di

import androidx.lifecycle.ViewModel
import com.privoza.delta.inject.viewmodel.ViewModelKey
import com.valroto.analytics.debug.ui.record.AnalyticsRecordViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class AnalyticsViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(AnalyticsRecordViewModel::class)
    abstract fun sharedHomeViewModel(viewModel: AnalyticsRecordViewModel): ViewModel


}
