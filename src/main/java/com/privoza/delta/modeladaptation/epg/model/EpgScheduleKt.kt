/*
 * Holds a shared sentinel id string; the JvmName makes Java callers see it on EpgScheduleKt.
 */
@file:JvmName("EpgScheduleKt")

package com.privoza.delta.modeladaptation.epg.model

const val NO_ID = "-1"
