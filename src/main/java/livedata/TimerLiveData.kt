package livedata

import androidx.lifecycle.LiveData
import java.util.concurrent.TimeUnit
import lv0.m_2
import pv0.a_2
import app.coroutine.RxSchedulerProvider

class TimerLiveData(val period: Long, val timeUnit: TimeUnit) : LiveData<Unit>() {

    private val disposables = a_2()

    override fun onActive() {
        startTimer()
    }

    override fun onInactive() {
        stopTimer()
    }

    fun startTimer() {
        // Disposing first keeps a repeated start from running two intervals at once.
        stopTimer()
        disposables.a(
            m_2.interval(period, timeUnit)
                .observeOn(RxSchedulerProvider.observeOnScheduler())
                .subscribeOn(RxSchedulerProvider.subscribeOnScheduler())
                .subscribe {
                    // Every tick posts null, so observers see a change each period rather than a
                    // payload.
                    emitTick(tick = null)
                }
        )
    }

    fun stopTimer() {
        // Called when the last active observer leaves, so ticks stop while nothing observes.
        disposables.d()
    }

    private fun emitTick(tick: Unit?) {
        value = tick
    }
}
