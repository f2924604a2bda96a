/*
 * Describes the sending app as a JSON object with name, platform, version and build. setBuildInfo
 * copies three of these from the host provider; without it they stay null, and putOpt leaves their
 * keys out, so only platform is written.
 */
package com.privoza.delta.videoplayer.googlecast.adapter

import com.privoza.delta.videoplayer.googlecast.repository.SystemEmbeddedHostProvider
import org.json.JSONObject

@MediaInfoDsl
class SourceBuilder {

    private var version: String? = null
    private var build: String? = null
    private var name: String? = null

    fun setBuildInfo(hostProvider: SystemEmbeddedHostProvider) {
        version = hostProvider.versionName
        build = hostProvider.versionCode
        name = hostProvider.appName
    }

    fun build(): JSONObject? = JSONObject().apply {
        putOpt("name", name)
        putOpt("platform", PLATFORM)
        putOpt("version", version)
        putOpt("build", build)
    }

    companion object {
        private const val PLATFORM = "android"
    }

}
