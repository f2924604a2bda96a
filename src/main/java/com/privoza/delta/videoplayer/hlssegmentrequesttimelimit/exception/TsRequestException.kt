/*
 * An HttpDataSourceException whose shorter constructors use an empty message when none is given
 * and a new IOException when no cause is given, then pass everything to the four-argument
 * constructor.
 */
package com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.exception

import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource

import java.io.IOException

class TsRequestException: HttpDataSource.HttpDataSourceException {
    constructor(dataSpec: DataSpec, type: Int) : this("", IOException(), dataSpec, type)

    constructor(message: String, dataSpec: DataSpec, type: Int) : this(message, IOException(), dataSpec, type)

    constructor(cause: IOException, dataSpec: DataSpec, type: Int): this("", cause, dataSpec, type)

    constructor(message: String, cause: IOException, dataSpec: DataSpec, type: Int): super(message, cause, dataSpec, type)
}
