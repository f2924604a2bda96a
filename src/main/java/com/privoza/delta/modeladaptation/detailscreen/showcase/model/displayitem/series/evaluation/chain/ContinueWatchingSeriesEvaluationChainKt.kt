/*
 * Holds the panel type that the continue-watching link matches, ignoring case.
 */
@file:JvmName("ContinueWatchingSeriesEvaluationChainKt")

package com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.series.evaluation.chain

const val PANEL_TYPE_CONTINUE_WATCHING = "continueWatching"
