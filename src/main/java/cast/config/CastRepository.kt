package cast.config

import com.privoza.delta.common.scheduler.SchedulerProvider
import io.reactivex.Single

internal class CastRepository constructor(
    private val connectionProvider: ConnectionProvider,
    private val schedulerProvider: SchedulerProvider
) : CastStatusProvider {

    /**
     * Connection state is read inside the lambda, not when this method is called.
     */
    override fun observeConnected(): Single<Boolean> {
        return Single.fromCallable { connectionProvider.isConnected() }
            .I(schedulerProvider.computation())
            .x(schedulerProvider.io())
    }
}
