package com.privoza.delta.configuration.models

import jk0.Key

data class Heap(
    @Key("primaryBusinessUnit")
    val primaryBusinessUnit: String?,
    @Key("secondaryBusinessUnit")
    val secondaryBusinessUnit: String?,
    @Key("app_name")
    val appName: String?,
    @Key("app_platform")
    val appPlatform: String?,
    @Key("video_cast_source_name")
    val videoCastSourceName: String?
)
