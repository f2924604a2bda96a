/*
 * Turns the repository's config into About screen data by mapping aboutConfig to its title and
 * links. Factory builds the view model with the injected repository for ViewModelProvider.
 */
package com.privoza.delta.about

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.configuration.repository.DcgConfigRepository
import io.reactivex.Single
import javax.inject.Inject

class AboutViewModel(configRepo: DcgConfigRepository) : ViewModel() {

    val data: Single<AboutData> = configRepo.config
        .map {
            val aboutConfig = it.aboutConfig
            AboutData(aboutConfig.title, aboutConfig.links)
        }

    @FragmentScope
    class Factory @Inject constructor(private val configRepo: DcgConfigRepository) : ViewModelProvider.NewInstanceFactory() {
        /**
         * create ignores modelClass and always returns an AboutViewModel, so this factory must
         * only be asked for that class.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            AboutViewModel(configRepo) as T
    }
}
