package app.dalrero

import com.privoza.delta.network.dalrero.network.ErrorCodeApiService
import io.reactivex.Single

/**
 * On Screen Error Code Single Source for push to client Error Codes.
 */
class DalreRoCodeSource (
    private val errorCodeApiService: ErrorCodeApiService,
    private val dalreRoUrl: String
) {

    /**
     * Fetches the raw error-code payload from the configured on-screen error URL; no parsing
     * happens here, callers receive the body as a string.
     */
    fun fetchRemoteErrorCodes(): Single<String> {
       return errorCodeApiService.getRemoteErrorCodes(dalreRoUrl)
    }
}
