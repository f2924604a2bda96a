/*
 * Adds device identifiers to the upstream parameter set. The advertising id is looked up after the
 * set resolves, and either that id or a stored UUID becomes the vcid2 value.
 */
package playback.params

import app.playback.preplay.AdvertisingIdRepository
import com.privoza.delta.common.UuidHolder
import io.reactivex.Single
import com.privoza.delta.videoplayer.playback.model.QueryParam

class Network2(
    private val uuid: UuidHolder,
    private val advertisingIdRepository: AdvertisingIdRepository
) : BaseParamProvider() {

    override fun createStream(paramStream: Single<Set<QueryParam>>): Single<Set<QueryParam>> {
        return paramStream.flatMap { params ->
            advertisingIdRepository.getAdvertisingId().flatMap { adId ->
                if (adId.isNotBlank()) {
                    return@flatMap Single.just(adId)
                        .map { id ->
                            params + setOf(
                                QueryParam.WithValue("google_advertising_id", id),
                                QueryParam.WithValue("vcid2", id)
                            )
                        }
                } else {
                    // Without an advertising id only the stored UUID is sent
                    return@flatMap uuid.getUuid().map { id ->
                        params + QueryParam.WithValue("vcid2", id)
                    }
                }
            }
        }
    }
}
