/*
 * Extension on Context returning a new blackout repository delegate; each call builds a fresh
 * instance.
 */
@file:JvmName("DmaBlackoutRepositoryKt")

package com.privoza.delta.videoplayer.playback.repository

import android.content.Context

fun Context.dmaManagerBlackoutRepo(): DmaBlackoutRepositoryDelegate =
        DmaBlackoutRepositoryDelegate(this)
