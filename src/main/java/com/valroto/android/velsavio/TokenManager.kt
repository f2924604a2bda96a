/*
 * Keeps access, refresh and id tokens and their expiry time in a private SharedPreferences file,
 * and refreshes them when they expire or when a caller asks. runWithAccessToken gets a token
 * through getFreshAccessToken, which calls tryRefresh only when the stored expiry has passed.
 * tryRefresh runs one refresh at a time under a mutex, through a Refresher if one is set and
 * otherwise through refreshTokenLambda, then stores the result with saveTokens. A counter of
 * successful refreshes lets callers that waited on the mutex reuse a refresh that another caller
 * has just finished.
 */
package com.valroto.android.velsavio

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TokenManager(
    context: Context,
    storageName: String,
    var refreshOnExpire: Boolean = true,
    var refreshOnAuthError: Boolean = true,
    val listener: Listener? = null) {

    data class Tokens(val refreshToken: String, val accessToken: String, val idToken: String, val expiration: Long)

    data class HttpRequestInfo(
        val url: String,
        val httpMethod: String,
        val headers: Map<String, String>? = null,
    )

    /**
     * Every callback does nothing by default, so a subclass overrides only the ones it needs.
     */
    open class Listener {
        open suspend fun onTokenRefreshSuccess(tokens: Tokens) = Unit
        open suspend fun onTokenRefreshFailed(e: Exception) = Unit
        open suspend fun onAuthError(requestInfo: HttpRequestInfo) = Unit
        open suspend fun onTokenExpired(requestInfo: HttpRequestInfo) = Unit
        open fun onTokenCleared() = Unit
    }

    private val gson = Gson()
    private var refresher: Refresher? = null

    interface Refresher {
        suspend fun refreshTokens(tokenManager: TokenManager): Tokens?
    }

    /**
     * Stores the refresher's class name and its Gson JSON, so tryRefresh can rebuild it when this
     * field is null, such as in a new instance. Passing null removes both keys.
     */
    fun setRefresher(refresher: Refresher?) {
        if (refresher == null) {
            preferences.edit()
                .remove("refresherClass")
                .remove("refresherState")
                .apply()
        } else {
            preferences.edit()
                .putString("refresherClass", refresher::class.qualifiedName)
                .putString("refresherState", gson.toJson(refresher))
                .apply()
        }
        this.refresher = refresher
    }

    /**
     * The file name includes storageName, so instances built with different names keep separate
     * tokens.
     */
    private val preferences: SharedPreferences =
        context.getSharedPreferences("velsavio_tokens_v1_$storageName", Context.MODE_PRIVATE)

    var refreshTokenLambda: (suspend (String) -> Tokens)? = null
    /**
     * Counts successful refreshes. tryRefresh compares it with a value read before taking the lock
     * to detect a refresh that finished while it waited.
     */
    private var refreshCount = 0
    private val refreshInProgress = Mutex(false)

    fun clearTokens() {
        preferences.edit()
            .remove("accessToken")
            .remove("refreshToken")
            .remove("tokenExpiration")
            .remove("idToken")
            .apply()
        listener?.onTokenCleared()
    }

    var accessToken: String?
        get() = preferences.getString("accessToken", null)
        set(value) = preferences.edit().putString("accessToken", value).apply()

    var idToken: String?
        get() = preferences.getString("idToken", null)
        set(value) = preferences.edit().putString("idToken", value).apply()

    var refreshToken: String?
        get() = preferences.getString("refreshToken", null)
        set(value) = preferences.edit().putString("refreshToken", value).apply()

    /**
     * Milliseconds, compared with System.currentTimeMillis(). Reads 0 when nothing is stored.
     */
    var tokenExpiration: Long
        get() = preferences.getLong("tokenExpiration", 0L)
        set(value) = preferences.edit().putLong("tokenExpiration", value).apply()

    fun isTokenExpired(): Boolean {
        // An expiry of 0 never counts as expired, so tokens saved without an expiry are used until
        // a refresh is asked for.
        return tokenExpiration > 0 && System.currentTimeMillis() > tokenExpiration
    }

    fun needsRefreshOnExpire(): Boolean {
        return isTokenExpired() && refreshOnExpire
    }

    /**
     * @param block A suspendable lambda to be run that receives a fresh, non-expired access token. It is run to success
     * or error. It returns a boolean value. If it's true, then this method will attempt to refresh
     * the access token and, if it can, will call the block a second time with the new token.
     */
    suspend fun runWithAccessToken(
        block: suspend (accessToken: String) -> Boolean,
    ) {
        // The token is null when nothing is stored or when an expired token could not be
        // refreshed; the block is then not run.
        val accessToken = getFreshAccessToken().first
        if (accessToken == null) {
            return
        }

        if (!block(accessToken)) {
            return
        }

        // The block runs at most twice. Its result on the second run is ignored.
        val updatedResult = tryRefresh()
        if (updatedResult.success) {
            val newAccessToken = this.accessToken
            if (newAccessToken != null) {
                block(newAccessToken)
            }
        }
    }

    suspend fun getFreshAccessToken(): Pair<String?, RefreshTokenResult?> {
        var accessToken: String? = null
        var refreshResult: RefreshTokenResult? = null
        if (isTokenExpired()) {
            refreshResult = tryRefresh()
            if (refreshResult.success) {
                // Tokens is null when another caller had already refreshed, so the freshly stored
                // token is read instead.
                accessToken = refreshResult.tokens?.accessToken ?: this.accessToken
            }
        } else {
            accessToken = this.accessToken
        }
        return Pair(accessToken, refreshResult)
    }

    fun saveTokens(tokens: Tokens) {
        preferences.edit()
            .putString("accessToken", tokens.accessToken)
            .putString("refreshToken", tokens.refreshToken)
            .putLong("tokenExpiration", tokens.expiration)
            .putString("idToken", tokens.idToken)
            .apply()
    }

    suspend fun tryRefresh(): RefreshTokenResult {
        // Both preconditions are checked before the lock and throw even when a Refresher is set.
        val refreshTokenLambda = refreshTokenLambda ?: throw IllegalArgumentException("Refresh token method not initialized")
        val refreshToken = refreshToken ?: throw IllegalArgumentException("Refresh token not initialized")
        // Example: the count is 3 here, and another coroutine's refresh raises it to 4 while this
        // one waits, so this call returns success without refreshing again.
        val startCount = refreshCount
        var refreshResult: RefreshTokenResult? = null

        refreshInProgress.withLock {

            if (refresher == null) {
                val refresherClass = preferences.getString("refresherClass", null)
                val refresherState = preferences.getString("refresherState", null)
                if (refresherClass != null && refresherState != null) {
                    // Any failure to load the class or parse the JSON is outside the try below and
                    // propagates to the caller.
                    val clazz = Class.forName(refresherClass)
                    refresher = gson.fromJson(refresherState, clazz) as Refresher
                }
            }
            if (startCount != refreshCount) {
                // The rest of this has already been done
                refreshResult = RefreshTokenResult(success = true, exception = null, tokens = null)
                return@withLock
            }
            try {
                // The lambda also runs when the refresher returns null tokens.
                val tokens = refresher?.refreshTokens(this) ?: refreshTokenLambda.invoke(refreshToken)
                saveTokens(tokens)
                // The count rises only after the tokens have been saved, so waiting callers that
                // see the change read the new values.
                refreshCount += 1
                refreshResult = RefreshTokenResult(success = true, exception = null, tokens = tokens)
            } catch (e: Exception) {
                refreshResult = RefreshTokenResult(success = false, exception = e, tokens = null)
            }
        }

        // The listeners are called after the mutex is released, so a slow listener does not hold
        // up other refreshes.
        refreshResult!!.tokens?.let {
            listener?.onTokenRefreshSuccess(it)
        }

        refreshResult!!.exception?.let {
            listener?.onTokenRefreshFailed(it)
        }

        return refreshResult!!
    }

    /**
     * A success with null tokens means another caller's refresh was reused.
     */
    data class RefreshTokenResult(val success: Boolean, val exception: Exception?, val tokens: Tokens?)
}
