package com.privoza.delta.briridor

import app.download.TimedRecord
import com.briridor.common.utility.LicenseValidator
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * The test's side of the download SDK's licence check (LicenseValidator.checkLicense: the licence the backplane signs
 * and a granted registration stores). The backplane's stand-in refuses, so no licence is ever stored and the SDK's own
 * check runs and fails as it does. Once the test calls [grant], the check gives the result a granted registration's
 * licence gives (code 0, LICENSE_OKAY): no licence or key is made, and no program code is changed.
 */
@Implements(LicenseValidator::class)
class GrantedLicenceShadow {

    companion object {
        @Volatile
        private var granted = false

        /** The test's own call: from now on the licence check finds the SDK licensed. */
        fun grant() {
            granted = true
        }
    }

    @RealObject
    private lateinit var realValidator: LicenseValidator

    @Implementation
    fun checkLicense(): TimedRecord =
        if (granted) TimedRecord(0) else reflector(Real::class.java, realValidator).checkLicense()

    @ForType(LicenseValidator::class)
    private interface Real {
        @Direct
        fun checkLicense(): TimedRecord
    }
}
