/*
 * Loads the welcome screen panels, with a fallback. The data manager's welcome screen is tried
 * first. On any error, the network manager and the configured fallback settings are fetched
 * together, and the fallback screen is requested from the screen API. Whichever screen arrives is
 * reduced to its panel list on the Android main thread.
 */
package com.privoza.delta.datamanager.repository.onboarding.interactor

import com.privoza.delta.configuration.DcgConfigManager
import com.privoza.delta.configuration.models.DalvoLio
import com.privoza.delta.configuration.models.DalvoLioStatus
import com.privoza.delta.datamanager.DataManager
import com.privoza.delta.datamanager.repository.onboarding.WelcomeScreenRepository
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.model.shared.AbstractScreen
import com.privoza.delta.network.model.shared.ScreenPanel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import timber.log.Timber

class WelcomeScreenProvider @Inject constructor(
    private val dcgConfigManager: DcgConfigManager,
    private val dataManager: DataManager
) : WelcomeScreenRepository {

    //the 'second level' fallback handling for welcome screen, used after the data manager request fails
    override fun getWelcomeScreenPanels(): Single<List<ScreenPanel>> =
        dataManager.getD2CWelcomeScreen()
            .onErrorResumeNext { error ->
                Timber.w(error, "Error loading welcome screen. Loading fallback screen.")
                // Errors from the fallback itself propagate to the caller.
                getWelcomeScreenFallback()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .map { it ->
                it.panels.members
            }

    private fun getWelcomeScreenFallback(): Single<AbstractScreen> =
        dataManager.getNetworkManager()
            .zipWith(
                dcgConfigManager.dalvoLio.toObservable()
                    .flatMap {
                        // Turns the config status into a value or an error, so a failed config
                        // load fails the fallback.
                        when (it) {
                            is DalvoLioStatus.Success -> Observable.just(it.dalvoLio)
                            is DalvoLioStatus.Error -> Observable.error(it.throwable)
                        }
                    },
                BiFunction<NetworkManager, DalvoLio, Pair<NetworkManager, DalvoLio>> { networkManager, dalvoLio ->
                    Pair(networkManager, dalvoLio)
                })
            .singleOrError()
            .flatMap { (networkManager, dalvoLio) ->
                networkManager.screenApiService.getScreen(dalvoLio.welcomeFallback?.mobile)
            }

}
