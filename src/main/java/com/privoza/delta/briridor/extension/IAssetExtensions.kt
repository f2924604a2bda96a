package com.privoza.delta.briridor.extension

import com.briridor.virtuososdk.client.IAsset

fun IAsset.getDownloadProgress(): Int {
    // Fall back to the content length when no expected size is known yet
    val totalSize = if (expectedSize <= 0.0001) contentLength else expectedSize
    // Percent of the total, truncated toward zero; for example 30.0 of 120.0 gives 25.
    return (currentSize / totalSize * 100).toInt()
}
