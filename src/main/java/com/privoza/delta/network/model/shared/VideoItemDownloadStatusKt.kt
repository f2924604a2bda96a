/*
 * Converts the network-layer download status into the DownloadState domain type, passing progress
 * through only for the Downloading, Paused and Queued states and dropping altText for all of them.
 */
@file:JvmName("VideoItemDownloadStatusKt")

package com.privoza.delta.network.model.shared

import assets.DownloadState

private const val FINISHED_PROGRESS = 100
private const val NO_PROGRESS = 0

/**
 * The when has no else branch, so adding a subtype to the sealed class makes this fail to compile
 * until a mapping is added.
 */
fun VideoItemDownloadStatus.toDomain(): DownloadState =
    when (this) {
        is VideoItemDownloadStatus.Downloaded -> DownloadState.DownloadedState
        is VideoItemDownloadStatus.Downloading -> DownloadState.DownloadingState(progress)
        is VideoItemDownloadStatus.Error -> DownloadState.ErrorState
        is VideoItemDownloadStatus.Expired -> DownloadState.ExpiredState
        is VideoItemDownloadStatus.NotDownloaded -> DownloadState.NotDownloadedState
        is VideoItemDownloadStatus.Paused -> DownloadState.PausedState(progress)
        is VideoItemDownloadStatus.Queued -> DownloadState.QueuedState(progress)
    }
