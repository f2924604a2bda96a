/*
 * Gets an IVirtuosoClock by field injection: the constructor has the component from CommonUtil
 * fill clock, and getClock returns that stored value.
 */
package com.briridor.virtuososdk.dagger;

import com.briridor.virtuososdk.internal.interfaces.IVirtuosoClock;
import com.briridor.virtuososdk.utility.CommonUtil;

import javax.inject.Inject;

/** @hide */
public class VirtuosoDIClockHelper {

    @Inject
    IVirtuosoClock clock;

    public VirtuosoDIClockHelper() {
        CommonUtil.getDIContextComponent()
                .inject(this);
    }

    public IVirtuosoClock getClock() {
        return clock;
    }
}
