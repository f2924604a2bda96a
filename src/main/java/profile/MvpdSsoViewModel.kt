/*
 * Holds the provider list for the partner sign-in screen and reports the start of provider
 * selection to the metrics reporter. The nested factory builds the view model with that reporter.
 */
package profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.metrics.PageSource
import app.metrics.PartnerSignInMetricsData
import app.signin.metrics.CompositePartnerSignInMetricsReporter
import com.privoza.delta.common.livedata.SingleLiveEvent

class MvpdSsoViewModel(
    private val partnerSignInMetricsFacade: CompositePartnerSignInMetricsReporter,
) : ViewModel() {

    private val providerListLiveData: SingleLiveEvent<List<*>> = SingleLiveEvent()

    fun postProviderList(providerList: List<*>) {
        // toList copies the list, so later changes to the caller's list do not reach observers.
        providerListLiveData.o(providerList.toList())
    }

    fun getProviderList(): LiveData<List<*>> {
        return providerListLiveData
    }

    fun trackPageSource(pageSource: PageSource) {
        val metricsInput = PartnerSignInMetricsData(pageSource = pageSource)
        // Every call reports one selection start, and each report carries only the page source.
        partnerSignInMetricsFacade.onSelectProviderStarted(metricsInput)
    }

    class MvpdSsoViewModelFactory(
        private val partnerSignInMetricsFacade: CompositePartnerSignInMetricsReporter,
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is not consulted. The unchecked cast holds only when the requested class
            // is MvpdSsoViewModel or one of its supertypes.
            return MvpdSsoViewModel(partnerSignInMetricsFacade) as T
        }
    }
}
