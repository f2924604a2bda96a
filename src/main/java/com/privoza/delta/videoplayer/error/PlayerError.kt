/*
 * Lists the kinds of player error, each bundling the string resources for its title, subtitle and
 * action label. PlayerNetworkErrorMapper chooses an entry, and ErrorDisplayDelegate resolves
 * titleKey for its metric.
 */
package com.privoza.delta.videoplayer.error

import androidx.annotation.StringRes
import com.privoza.delta.videoplayer.R

/**
 * The values are resource ids to be resolved through a string provider, not the text itself.
 */
enum class PlayerError(
    @StringRes val titleKey: Int,
    @StringRes val subtitleKey: Int,
    @StringRes val actionKey: Int
) {
    /**
     * GENERIC is the fallback the mapper returns for unknown, unparseable or unmatched errors.
     */
    GENERIC(
        R.string.player_error_generic_title,
        R.string.player_error_generic_subtitle,
        R.string.player_error_generic_action
    ),
    INVALID_SUBSCRIPTION(
        R.string.player_error_subscription_title,
        R.string.player_error_subscription_subtitle,
        R.string.player_error_subscription_action
    ),
    GEOBLOCKED(
        R.string.player_error_geoblocked_title,
        R.string.player_error_geoblocked_subtitle,
        R.string.player_error_geoblocked_action
    ),
    AUTH_Z_NOT_ENTITLED(
        R.string.player_error_entitlement_title,
        R.string.player_error_entitlement_subtitle,
        R.string.player_error_entitlement_action
    ),
    USER_AUTH_EXPIRED(
        R.string.player_error_auth_expired_title,
        R.string.player_error_auth_expired_subtitle,
        R.string.player_error_auth_expired_action
    ),
    ACCOUNT_PAUSED(
        R.string.player_error_account_paused_title,
        R.string.player_error_account_paused_subtitle,
        R.string.player_error_account_paused_action
    ),
    ACCOUNT_HOLD(
        R.string.player_error_account_hold_title_android,
        R.string.player_error_account_hold_subtitle_android,
        R.string.player_error_account_hold_action_android
    ),
    /**
     * The third resource fills actionKey here too, even though its name ends in cta.
     */
    CONCURRENCY(
        R.string.player_error_entitlement_concurrency_title,
        R.string.player_error_entitlement_concurrency_subtitle,
        R.string.player_error_entitlement_concurrency_cta
    )
}
