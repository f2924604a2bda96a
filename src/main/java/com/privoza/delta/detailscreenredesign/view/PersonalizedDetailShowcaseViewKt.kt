/*
 * Holds private constants for the showcase view's image ratio and progress maximum.
 */
@file:JvmName("PersonalizedDetailShowcaseViewKt")

package com.privoza.delta.detailscreenredesign.view

private const val IMAGE_VIEW_RATIO = 1
private const val MAX_PROGRESS_BAR_VALUE = 100
