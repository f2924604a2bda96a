package com.privoza.delta.watch.ui.app.loading

import android.os.Parcelable

/**
 * A sealed class to define different strategies for loading a video.
 */
sealed class VideoLoadingStrategy : Parcelable
