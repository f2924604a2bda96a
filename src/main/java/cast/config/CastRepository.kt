package cast.config

import app.coroutine.SchedulerProvider
import app.rx2.v_2

internal class CastRepository constructor(
    private val connectionProvider: ConnectionProvider,
    private val schedulerProvider: SchedulerProvider
) : CastStatusProvider {

    /**
     * Connection state is read inside the lambda, not when this method is called.
     */
    override fun observeConnected(): v_2<Boolean> {
        return v_2.t { connectionProvider.isConnected() }
            .I(schedulerProvider.defaultDispatcher)
            .x(schedulerProvider.io())
    }
}
