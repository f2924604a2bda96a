/*
 * Shows a full-screen loading dialog that closes itself once a countdown runs out. The countdown
 * starts in every onStart and is cancelled in onStop and onDestroy. Leaving the screen and coming
 * back therefore starts a fresh countdown instead of resuming the old one.
 */
package app.zenralix

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.briveria.foxnation.R
import java.util.concurrent.TimeUnit

class ProviderLoginLoadingFragment : DialogFragment() {
    companion object

    /**
     * Null until the first onStart; each start replaces it with a new timer.
     */
    private var timer: CountDownTimer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, com.briveria.foxnation.R.style.FullScreen_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_provider_login_loading, container, false)
    }

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        startAutoDismissTimer()
    }

    override fun onStop() {
        timer?.cancel()
        super.onStop()
    }

    // Dismisses the dialog once ten seconds have passed.
    private fun startAutoDismissTimer() {
        // 10 seconds becomes 10000 ms and the tick interval 1000 ms, giving about ten ticks before
        // onFinish.
        val timeout = TimeUnit.SECONDS.toMillis(10L)
        val interval = TimeUnit.SECONDS.toMillis(1L)
        timer = object : CountDownTimer(timeout, interval) {
            override fun onFinish() {
                dismiss()
            }

            // Ticks are ignored; only onFinish has an effect.
            override fun onTick(l: Long) {}
        }.start()
    }
}
