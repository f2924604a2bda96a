/*
 * Shared base for browse item view models, adding nothing beyond ViewModel.
 */
package com.privoza.delta.browsewhilewatching.ui.app.browse.viewmodel

import androidx.lifecycle.ViewModel

abstract class BrowseItemViewModel : ViewModel()
