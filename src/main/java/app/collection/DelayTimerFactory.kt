package app.collection

import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit

// Creates a timer that fires after the given delay in milliseconds.
internal object DelayTimerFactory : (Long) -> ObservableSource<Long> {
    /**
     * Emits a single 0L after the delay; a delay of zero or less fires without waiting.
     */
    override fun invoke(time: Long): ObservableSource<Long> =
        Observable.timer(time, TimeUnit.MILLISECONDS)
}
