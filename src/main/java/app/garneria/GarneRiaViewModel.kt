/*
 * Fetches a network logo URL once, when the view model is created, and publishes it through
 * logoState. The logo height and network name come from resources and go to the supplied executor
 * as a LogoRequest inside viewModelScope. On success the URL is emitted; on failure the error is
 * only logged and the state keeps its empty value.
 */
package app.garneria

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di5.Supplier
import app.flow.exec.SwitchContextExecutor
import app.resources3.DimenRes
import com.privoza.delta.commonuilib.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import logo.LogoRequest
import com.privoza.delta.entity.Data as Result

class GarneRiaViewModel(
    resource: Resources,
    private val doxLogoUseCase: Supplier<SwitchContextExecutor>,
) : ViewModel() {
    /**
     * Holds the logo URL and stays the empty string until a fetch succeeds.
     */
    val logoState: MutableStateFlow<String> = MutableStateFlow("")

    init {
        // A size in whole pixels, truncated by getDimensionPixelOffset.
        val iconHeight = resource.getDimensionPixelOffset(DimenRes.network_logo_height)
        val networkName = resource.getString(R.string.network_name)
        viewModelScope.launch {
            when (
                val responseResult =
                    doxLogoUseCase.get().execute(
                        input = LogoRequest(iconHeight, networkName),
                    )
            ) {
                is Result.Success -> logoState.emit(responseResult.data.logoUrl)
                is Result.Failure -> {
                    val simpleName = this::class.java.simpleName
                    val error = responseResult.exception
                    Logger.log(
                        error,
                        "$simpleName Error while fetching -> " +
                            "FoxLogoUseCase with error as ${error.message}",
                    )
                }
            }
        }
    }
}
