package com.privoza.delta.videoplayer.googlecast

import android.content.Context
import com.privoza.delta.configuration.featureflags.DcgFeatureFlags
import com.privoza.delta.configuration.featureflags.FeatureFlagKeys
import com.privoza.delta.videoplayer.googlecast.model.data.CastOptionsProvider
import com.privoza.delta.videoplayer.mpf.cast.MpfCastOptionsProvider
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider

/**
 * This [OptionsProvider] delegates [getCastOptions] and [getAdditionalSessionProviders] calls to
 * the appropriate instance of `OptionsProvider` for the specified [Context] based on the current
 * value of the MPF feature flag (whether or not the MPF player is enabled).
 */
class CompositeCastOptionsProvider : OptionsProvider {

    /**
     * Created on first use only, so runs without MPF never build this provider.
     */
    private val mpfProvider by lazy { MpfCastOptionsProvider() }

    private val deltaProvider by lazy { CastOptionsProvider() }

    override fun getCastOptions(context: Context): CastOptions = getCastOptionsProvider(context).getCastOptions(context)

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = getCastOptionsProvider(context).getAdditionalSessionProviders(context)

    private fun getCastOptionsProvider(context: Context): OptionsProvider {
        // Checked on every call rather than cached, so the choice always follows the current flag
        // value; both delegates are lazy, so only the chosen one is ever created.
        return if (DcgFeatureFlags.getFlag(FeatureFlagKeys.MPF_ENABLED)) mpfProvider else deltaProvider
    }
}
