package com.privoza.delta.watch.ui.app.mpf.pip

import android.app.PictureInPictureParams
import android.content.pm.PackageManager
import android.os.Build
import android.util.Rational
import androidx.appcompat.app.AppCompatActivity
import com.privoza.delta.watch.ui.app.mpf.MpfWatchViewModel
import io.reactivex.disposables.Disposable

/**
 * Enters picture-in-picture when the player's PiP button is selected, on API 26+ devices that
 * report the PiP feature. The window gets the same fixed 16:9 aspect ratio the activity uses when
 * the user leaves it.
 */
class MpfPiPPresenter(private val activity: AppCompatActivity, private val viewModel: MpfWatchViewModel) {

    fun apply(): Disposable = viewModel.pipSelected.subscribe {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            activity.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        ) {
            activity.enterPictureInPictureMode(PictureInPictureParams.Builder().setAspectRatio(Rational(16, 9)).build())
        }
    }
}
