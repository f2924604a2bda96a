/*
 * Offers shorter constructors for HttpDataSourceException, all delegating to the four-argument one
 * that passes straight to the superclass. An omitted message becomes an empty string, and an
 * omitted cause becomes a new, empty IOException.
 */
package player.datasource

import java.io.IOException

import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.DataSpec

class DataSourceException : HttpDataSource.HttpDataSourceException {
    constructor(cause: IOException, dataSpec: DataSpec, type: Int) : this("", cause, dataSpec, type)
    constructor(message: String, cause: IOException, dataSpec: DataSpec, type: Int) : super(message, cause, dataSpec, type)
    constructor(dataSpec: DataSpec, type: Int) : this("", IOException(), dataSpec, type)
    constructor(message: String, dataSpec: DataSpec, type: Int) : this(message, IOException(), dataSpec, type)
}
