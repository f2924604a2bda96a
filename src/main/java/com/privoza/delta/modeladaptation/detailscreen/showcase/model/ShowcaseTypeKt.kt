/*
 * Holds the separator that joins showcase summary segments into one line.
 */
@file:JvmName("ShowcaseTypeKt")

package com.privoza.delta.modeladaptation.detailscreen.showcase.model

const val DELIMITER = " . "
