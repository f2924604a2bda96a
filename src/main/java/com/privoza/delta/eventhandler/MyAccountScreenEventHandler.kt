package com.privoza.delta.eventhandler

import com.privoza.delta.analytics.reporter.myaccount.MyAccountMetricsFacade
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler

class MyAccountScreenEventHandler(
    private val myAccountMetricsFacade: MyAccountMetricsFacade
) : BaseEventHandler() {

    /**
     * Viewing the account screen's store entry reports the shop banner click.
     */
    fun trackMyAccountView() {
        myAccountMetricsFacade.onShopBannerClicked()
    }
}
