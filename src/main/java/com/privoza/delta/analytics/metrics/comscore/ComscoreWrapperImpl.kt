/*
 * Application-scoped holder of the ComScore partner id that turns the stored CCPA opt-out answer
 * into a persistent ComScore label. The id set beforehand selects which partner configuration
 * receives the label.
 */
package com.privoza.delta.analytics.metrics.comscore

import com.privoza.delta.analytics.ccpa.CcpaRepository
import com.privoza.delta.common.FrontDoor
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.inject.ApplicationScope

import javax.inject.Inject

@ApplicationScope
internal class ComscoreWrapperImpl @Inject constructor(
    private val ccpaRepo: CcpaRepository,
    private val frontDoorPlugin: FrontDoorPlugin,
    private val comscoreCore: ComscoreCore,
) : ComscoreWrapper {

    /**
     * Empty until setC2Id runs; with ComscoreCoreImpl an empty or unknown id falls back to the
     * first partner configuration.
     */
    private var c2Id: String = ""

    override fun setC2Id(c2Id: String) {
        this.c2Id = c2Id
    }

    override fun setPrivacyOptOut() {
        // For this front door neither the label nor the hidden event is sent.
        if (frontDoorPlugin.frontDoor == FrontDoor.FOXNEWSINTERNATIONAL) {
            return
        }
        val optOutStatus = when (ccpaRepo.getOptOutValue()) {
            "Y" -> OptOutStatus.OPTED_OUT
            "N" -> OptOutStatus.NOTICE_PROVIDED
            else -> OptOutStatus.INITIAL
        }
        val configuration = comscoreCore.getPartnerConfiguration(c2Id)
        configuration?.setPersistentLabel("cs_ucfr", optOutStatus.ccpaValue)
        comscoreCore.notifyHiddenEvent()
    }
}
