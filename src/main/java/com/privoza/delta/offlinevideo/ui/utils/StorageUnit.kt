/*
 * Units the formatter chooses between when picking a display label.
 */
package com.privoza.delta.offlinevideo.ui.utils

enum class StorageUnit {
    MEGABYTES,
    GIGABYTES
}
