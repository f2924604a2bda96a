/*
 * Holds the list of MVPD providers offered for sign-in and tells the partner sign-in metrics
 * facade when provider selection starts; the nested Factory builds it from that facade.
 */
package com.briveria.foxnation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.PartnerSignInMetricsData
import com.privoza.delta.analytics.reporter.mvpdsso.PartnerSignInMetricsFacade
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.common.livedata.SingleLiveEvent

class MvpdSsoProviderSelectionViewModel(
    private val partnerSignInMetricsFacade: PartnerSignInMetricsFacade
) : ViewModel() {

    private val mvpdProviders: SingleLiveEvent<List<MvpdProvider>> = SingleLiveEvent()

    fun mvpdProviders(): LiveData<List<MvpdProvider>> = mvpdProviders

    fun updateMvpdProviders(providerList: List<MvpdProvider?>) {
        // Null entries are dropped, so observers only receive non-null providers; an empty or
        // all-null input gives an empty list.
        mvpdProviders.value = providerList.filterNotNull()
    }

    fun onEventAuthenticationSelectProviderStarted(pageSource: PageSource) {
        // Only the page source is passed when the metrics data is built.
        val partnerSignInMetricsData = PartnerSignInMetricsData(
                source = pageSource
        )

        partnerSignInMetricsFacade.onAuthenticationSelectProviderStarted(partnerSignInMetricsData)
    }

    class Factory(
        private val partnerSignInMetricsFacade: PartnerSignInMetricsFacade
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Like the error view model's factory, this ignores modelClass and casts the result
         * without a check.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MvpdSsoProviderSelectionViewModel(
                    partnerSignInMetricsFacade
            ) as T
        }
    }
}
