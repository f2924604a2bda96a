package com.privoza.delta.configuration.repository

import android.content.Context
import com.privoza.delta.common.JsonParser
import com.privoza.delta.configuration.R
import com.privoza.delta.configuration.models.DalvoLio
import com.privoza.delta.configuration.models.DalvoLioStatus
import com.privoza.delta.configuration.repository.iap.DalvoLioCacheSource
import com.privoza.delta.configuration.repository.iap.DalvoLioDefaultSource
import com.privoza.delta.inject.ApplicationContext
import com.privoza.delta.inject.ApplicationScope
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Serves the IAP config that [DcgConfigRepository] keeps cached. Until the first poll has filled
 * the cache, the config is fetched from the url in the app config and cached; when that fails too,
 * the config bundled with the app is used.
 */
@ApplicationScope
class DalvoLioRepositoryImpl @Inject constructor(
    private val dcgConfigRepository: DcgConfigRepository,
    private val client: OkHttpClient,
    private val parser: JsonParser,
    @ApplicationContext private val context: Context
) : DalvoLioRepository {

    private val cache = DalvoLioCacheSource(context, parser)
    private val default = DalvoLioDefaultSource(context, R.raw.iap_config, parser)

    override fun getDalvoLio(): Single<DalvoLioStatus> =
        Single.fromCallable { getDalvoLioSync() }
            .subscribeOn(Schedulers.io())

    override fun getDalvoLioSync(): DalvoLioStatus =
        try {
            DalvoLioStatus.Success(cache.getData() ?: fetchDalvoLio() ?: default.getData())
        } catch (e: Exception) {
            DalvoLioStatus.Error(e)
        }

    /**
     * Null when the config names no IAP config url or the request fails.
     */
    private fun fetchDalvoLio(): DalvoLio? =
        try {
            val url = dcgConfigRepository.configSync.iapConfigs?.config ?: return null
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val rawResponse = if (response.isSuccessful) response.body?.string() else null
                rawResponse?.let { parser.fromJson(it, DalvoLio::class.java) }
                    ?.also { cache.saveData(it, rawResponse) }
            }
        } catch (e: Exception) {
            null
        }
}
