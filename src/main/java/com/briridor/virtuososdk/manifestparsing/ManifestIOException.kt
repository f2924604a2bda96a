package com.briridor.virtuososdk.manifestparsing

import java.io.IOException

/**
 * Custom exception class for manifest IO errors
 *
 *  @property url contains url to the manifest
 */
class ManifestIOException internal constructor(message: String,
                                               val url: String?, val sourceLine: Int?,
                                               val sourceFile: String? = null) : IOException(message)
