package com.briridor.virtuososdk.backplane.data

import com.briridor.virtuososdk.client.IAssetPermission
import app.backplane2.ServerResponse

/**
 * Implementation of a permission based on a JSON response from the server.
 */
class AssetPermissionResponse : IAssetPermission {
    /** Raw response */
    val rawBody: String

    /** Response code. */
    private val resultCode: Int

    /** Permission code. */
    private val permissionCode: Int

    /** Flag if downloading permitted. */
    private val permitted: Boolean

    /** Response category. */
    private val responseCategory: Int

    /** Friendly alias. */
    private val friendlyName: String

    /** Maximum account downloads. */
    private val totalCount: Int

    /** Maximum asset downloads. */
    private val currentCount: Int

    /** Maximum copies. */
    private val pendingCount: Int

    /** Account's downloads. */
    private val downloads: List<*>

    /** Account total downloads. */
    private val downloadCount: Int

    /** Asset total downloads. */
    private val totalDownloads: Int

    /** Asset's downloads. */
    private val assetDownloads: List<*>

    /**
     * Creates an instance of [AssetPermissionResponse].
     *
     * @param responseBody the response body.
     */
    constructor(responseBody: String) {
        rawBody = responseBody
        // The parse result may be null; every field below then falls back to -1 or to an empty
        // list.
        val download = DownloadStartResponse.parse(responseBody)

        totalCount = download?.accountMax?.toInt() ?: -1
        currentCount = download?.assetMax?.toInt() ?: -1
        pendingCount = download?.copiesMax?.toInt() ?: -1

        // A missing header gives -1, which reaches the else branch and maps to permission -2 and
        // category 15.
        resultCode = download?.header?.code ?: -1
        // Maps the server result code to a permission code.
        permissionCode = when (resultCode) {
            -10010 -> -1
            -10000 -> Int.MAX_VALUE
            // Any positive code that is not listed maps to 16, and any other negative code maps to
            // -2.
            0 -> 0
            -64 -> 17
            -63 -> -2
            -62 -> 14
            -61 -> 13
            else -> if (resultCode > 0) 16 else -2
        }
        // Only permission codes -1 and 0 count as permitted, which matches the server codes -10010
        // and 0.
        permitted = permissionCode == -1 || permissionCode == 0
        downloadCount = download?.account?.totalDownloads ?: -1
        totalDownloads = download?.asset?.totalDownloads ?: -1
        downloads = download?.account?.downloads ?: emptyList<Any>()
        assetDownloads = download?.asset?.downloads ?: emptyList<Any>()

        // Maps the server result code to a response category.
        responseCategory = when (resultCode) {
            -10010 -> 1
            -10000 -> 15
            // Server codes -10010 and 0 both map to category 1, the same pair that is permitted.
            0 -> 1
            -64 -> 17
            -63 -> 15
            -62 -> 14
            -61 -> 13
            else -> if (resultCode > 0) 16 else 15
        }

        // The server's own response text is used first; the name from the permission code is used
        // only when the header or its text is absent.
        friendlyName = download?.header?.response ?: IAssetPermission.PermissionCode.friendlyName(permissionCode)
    }

    /**
     * Creates an instance of [AssetPermissionResponse].
     *
     * @param serverResponse the [ServerResponse] object.
     */
    @Suppress("unused")
    constructor(serverResponse: ServerResponse) : this(
        serverResponse.responseBody ?: throw IllegalArgumentException("Server response without body")
    )

    /**
     * Creates an instance of [AssetPermissionResponse].
     *
     * @param permission the expected permission.
     */
    @Suppress("unused")
    constructor(permission: Int) : this(DownloadStartResponse.createDummyJson(permission))

    /**
     * Creates an instance of [AssetPermissionResponse] not read from the server: the result code
     * plus the account and asset download totals (Int.MIN_VALUE when unknown).
     */
    constructor(code: Int, accountTotalDownloads: Int, assetTotalDownloads: Int) : this(
        DownloadStartResponse.createDummyJson(code, accountTotalDownloads, assetTotalDownloads)
    )

    /**
     * Inherited from IAssetPermission.
     */
    override fun getPermissionCode(): Int = permissionCode

    /**
     * Inherited from IAssetPermission.
     */
    override fun isNotPermitted(): Boolean = !permitted

    /**
     * Inherited from IAssetPermission.
     */
    override fun getResponseCategory(): Int = responseCategory

    /**
     * Inherited from IAssetPermission.
     */
    override fun getFriendlyName(): String = friendlyName

    /**
     * Inherited from IAssetPermission.
     */
    override fun isPermitted(): Boolean = permitted

    /**
     * Inherited from IAssetPermission.
     */
    override fun getResultCode(): Int = resultCode

    /**
     * The empty companion lets extension members be declared on this class.
     */
    companion object {}
}
