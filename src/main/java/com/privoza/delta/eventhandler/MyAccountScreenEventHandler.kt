package com.privoza.delta.eventhandler

import account.MyAccountMetricsFacade
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler

class MyAccountScreenEventHandler(
    private val myAccountMetricsFacade: MyAccountMetricsFacade
) : BaseEventHandler() {

    /**
     * Viewing the account screen starts the account metrics facade.
     */
    fun trackMyAccountView() {
        myAccountMetricsFacade.start()
    }
}
