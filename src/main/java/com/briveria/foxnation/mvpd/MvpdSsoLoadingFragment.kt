package com.briveria.foxnation.mvpd

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.briveria.foxnation.R

import java.util.concurrent.TimeUnit

class MvpdSsoLoadingFragment : DialogFragment() {
    companion object {
        const val TAG = "MvpdSsoLoadingFragment"
    }

    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreen_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_provider_login_loading,
            container,
            false
        )
    }

    override fun onStart() {
        super.onStart()

        // Each onStart creates and starts a new timer. The previous one was cancelled in onStop.
        initCountdownTimer()
    }

    override fun onStop() {
        // Cancelling here stops onFinish from calling dismiss() after the state has been saved.
        countDownTimer?.cancel()
        super.onStop()
    }

    override fun onDestroy() {
        // Cancelling here stops a pending onFinish from calling dismiss() on a destroyed fragment.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    // Dismisses the loading screen after ten seconds
    private fun initCountdownTimer() {
        // The dialog runs for a total of 10,000 ms, with ticks every 1,000 ms. Ticks are ignored,
        // and only onFinish dismisses it.
        countDownTimer = object : CountDownTimer(TimeUnit.SECONDS.toMillis(10), TimeUnit.SECONDS.toMillis(1)) {
            override fun onFinish() {
                dismiss()
            }

            override fun onTick(millisUntilFinished: Long) {}

        }.also {
            it.start()
        }
    }
}
