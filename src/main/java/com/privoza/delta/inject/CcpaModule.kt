/*
 * Wires the CCPA tracking delegate as the reusable CcpaTrackingRequestDelegate. It also registers
 * the CCPA worker's factory in the JobWorkerCreator map under that worker's class, so a lookup by
 * worker class finds this factory.
 */
package com.privoza.delta.inject

import com.privoza.delta.common.scheduledjobs.JobWorkerCreator
import com.privoza.delta.myaccount.ccpa.CcpaTrackingDelegate
import com.privoza.delta.myaccount.ccpa.CcpaTrackingRequestDelegate
import com.privoza.delta.myaccount.ccpa.CcpaTrackingRequestWorker
import dagger.Binds
import dagger.Module
import dagger.Reusable
import dagger.multibindings.IntoMap

@Module
internal abstract class CcpaModule {

    @Binds
    @Reusable
    abstract fun provideCppaTrackingRequestDelegate(trackingDelegate: CcpaTrackingDelegate): CcpaTrackingRequestDelegate

    @Binds
    @WorkerKey(CcpaTrackingRequestWorker::class)
    @IntoMap
    abstract fun bindCcpaWorker(factory: CcpaTrackingRequestWorker.Factory): JobWorkerCreator
}
