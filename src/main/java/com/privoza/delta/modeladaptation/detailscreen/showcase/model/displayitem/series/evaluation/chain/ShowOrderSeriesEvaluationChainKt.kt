/*
 * Holds the showcase order value that selects the latest episode, compared case-sensitively.
 */
@file:JvmName("ShowOrderSeriesEvaluationChainKt")

package com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.series.evaluation.chain

const val SHOWCASE_ORDER_LATEST = "latest"
