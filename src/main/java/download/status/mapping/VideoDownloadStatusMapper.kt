package download.status.mapping

import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.network.model.shared.toDomain

fun VideoItemDownloadStatus.map() = this.toDomain()
