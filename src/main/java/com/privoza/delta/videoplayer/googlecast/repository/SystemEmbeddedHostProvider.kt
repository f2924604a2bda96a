/*
 * Builds a host identifier from a prefix plus the app's version name and code, read from string
 * resources once when the object is constructed.
 */
package com.privoza.delta.videoplayer.googlecast.repository

import android.content.Context
import android.text.TextUtils
import com.privoza.delta.videoplayer.R

class SystemEmbeddedHostProvider internal constructor(context: Context, embeddedHostPrefix: String) {
    val embededHost: String
    var versionCode: String? = null
    var versionName: String? = null
    var appName: String? = null

    init {
        embededHost = createEmbeddedHost(context, embeddedHostPrefix)
    }

    private fun createEmbeddedHost(context: Context, embeddedHostPrefix: String): String {
        // These fields are filled as a side effect of the init call, so they are set once
        // construction finishes.
        versionCode = context.getString(R.string.build_version_code)
        versionName = context.getString(R.string.build_version_name)
        appName = context.getString(R.string.app_name)

        // Both values must be non-empty. With name N and code C, the result is prefix|vN(C). If
        // either value is empty, the result is the prefix alone.
        return if (!TextUtils.isEmpty(versionCode) && !TextUtils.isEmpty(versionName)) {
            "$embeddedHostPrefix|v$versionName($versionCode)"
        } else "$embeddedHostPrefix"
    }
}
