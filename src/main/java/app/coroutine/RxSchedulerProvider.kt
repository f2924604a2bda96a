package app.coroutine

import lv0.u_2
import lw0.a_2

/**
 * Rx counterpart of the coroutine dispatcher provider.
 */
object RxSchedulerProvider : SchedulerProvider {
    override val ioScheduler: u_2
        get() = a_2.b()
    override val mainScheduler: u_2
        get() = ov0.a_2.a()
    override val computationScheduler: u_2
        get() = a_2.a()
}
