/*
 * Turns a byte or megabyte count into a number plus a unit label, switching to gigabytes once the
 * value reaches one gigabyte. Byte input is first converted to megabytes, so both entry points
 * share one threshold check. Callers of formatBytes supply the label for each unit, while
 * getFormattedDownloadSize takes the labels from string resources and fills a format string.
 */
package com.privoza.delta.offlinevideo.ui.utils

import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.util.MemoryUnits
import com.privoza.delta.offlinevideo.R

private const val STORAGE_UNIT_THRESHOLD = 1f

class DownloadSizeFormatter {

    /**
     * The bytes are truncated to a whole Long before conversion, so fractional bytes are dropped.
     */
    fun formatBytes(size: Float, getDisplayUnit: (StorageUnit) -> String): DownloadSize {
        return formatMegabytes(MemoryUnits.BYTES.toMegabytes(size.toLong()), getDisplayUnit)
    }

    private fun formatMegabytes(size: Float, getDisplayUnit: (StorageUnit) -> String): DownloadSize {
        val sizeInGigabytes = MemoryUnits.MEGABYTES.toGigabytes(size)
        // The check is inclusive, so exactly one gigabyte is already shown in gigabytes.
        val formattedSize = if (isOverStorageUnitThreshold(sizeInGigabytes)) sizeInGigabytes else size
        val unit = getDisplayUnit(if (isOverStorageUnitThreshold(sizeInGigabytes)) StorageUnit.GIGABYTES else StorageUnit.MEGABYTES)
        return DownloadSize(formattedSize, unit)
    }

    private fun isOverStorageUnitThreshold(size: Float) = size >= STORAGE_UNIT_THRESHOLD

    fun getFormattedDownloadSize(stringProvider: StringProvider, sizeInMegabytes: Float): String {
        val formattedSize = DownloadSizeFormatter().formatMegabytes(sizeInMegabytes) {
            when (it) {
                StorageUnit.GIGABYTES -> stringProvider.getString(R.string.downloadScreen_statusUnitGigaBytes)
                else -> stringProvider.getString(R.string.downloadScreen_statusUnitMegaBytes)
            }
        }

        return stringProvider.getString(R.string.download_size_format, formattedSize.size, formattedSize.unit)
    }
}
