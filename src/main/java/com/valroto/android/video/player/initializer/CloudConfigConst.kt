package com.valroto.android.video.player.initializer

object CloudConfigConst {
    // Version segment of the cloud config API path
    private const val CLOUD_CONFIG_API_VERSION = "v11"
    /**
     * The path is relative, for example "v11/config.json".
     */
    const val CLOUD_CONFIG_API_PATH = "$CLOUD_CONFIG_API_VERSION/config.json"
}
