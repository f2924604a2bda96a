/*
 * A LiveData that, while it has active observers, sets its value to null once per period on the UI
 * scheduler; becoming inactive clears the subscription.
 */
package livedata

import androidx.lifecycle.LiveData
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import app.coroutine.RxSchedulerProvider

class TimerLiveData(val period: Long, val timeUnit: TimeUnit) : LiveData<Unit>() {

    private val disposables = CompositeDisposable()

    override fun onActive() {
        startTimer()
    }

    override fun onInactive() {
        stopTimer()
    }

    fun startTimer() {
        // Clearing first keeps repeated starts, such as a manual call before onActive, from
        // running two intervals at once.
        stopTimer()
        disposables.add(
            Observable.interval(period, timeUnit)
                .observeOn(RxSchedulerProvider.ui())
                .subscribeOn(RxSchedulerProvider.io())
                .subscribe {
                    // Each interval emission sets null, and LiveData still notifies observers on
                    // every set, so each period is seen as a tick.
                    emitTick(tick = null)
                }
        )
    }

    fun stopTimer() {
        disposables.clear()
    }

    private fun emitTick(tick: Unit?) {
        value = tick
    }
}
