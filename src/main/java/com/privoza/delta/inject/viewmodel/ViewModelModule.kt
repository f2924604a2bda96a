/*
 * Registers each ViewModel in the multibound map that FoxViewModelFactory reads, and exposes that
 * factory under the FoxFactoryViewModel qualifier.
 */
package com.privoza.delta.inject.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.explore.ui.explore.content.ExploreContentViewModel
import com.privoza.delta.explore.ui.explore.main.ExploreSearchViewModel
import com.privoza.delta.explore.ui.search.content.SearchResultContentViewModel
import com.privoza.delta.explore.ui.search.main.SearchScreenViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Provides binding for the [ViewModel] to the [ViewModelProvider.Factory].
 */
@StabilityInferred(parameters = 0)
@Module
public abstract class ViewModelModule {

  @Binds
  @IntoMap
  @ViewModelKey(ExploreContentViewModel::class)
  public abstract fun searchContentViewModel(viewModel: ExploreContentViewModel): ViewModel

  @Binds
  @IntoMap
  @ViewModelKey(ExploreSearchViewModel::class)
  public abstract fun searchViewModel(viewModel: ExploreSearchViewModel): ViewModel

  @Binds
  @IntoMap
  @ViewModelKey(SearchScreenViewModel::class)
  public abstract fun searchScreenViewModel(viewModel: SearchScreenViewModel): ViewModel

  @Binds
  @IntoMap
  @ViewModelKey(SearchResultContentViewModel::class)
  public abstract fun searchResultContentViewModel(viewModel: SearchResultContentViewModel): ViewModel

  @Binds
  @FoxFactoryViewModel
  public abstract fun bindViewModelFactory(factory: FoxViewModelFactory): ViewModelProvider.Factory

}
