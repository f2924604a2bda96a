package app.dalrero

import com.privoza.delta.network.dalrero.network.ErrorCodeApiService
import lv0.v_2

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
    fun fetchRemoteErrorCodes(): v_2<String> {
       return errorCodeApiService.getRemoteErrorCodes(dalreRoUrl)
    }
}
