// Stand-in for Amazon Device Messaging's ADM (com.amazon.device.messaging), which the registry does not serve and
// which a Fire device supplies at run time. Compile only: the build deletes it from target/classes (pom.xml,
// process-classes), so at run time the class is absent, as on any other device, and push registration, which
// probes for it by name, takes its FCM path.
package com.amazon.device.messaging;

import android.content.Context;

public class ADM {

    public ADM(Context context) {
    }

    /**
     * No device here offers Amazon's messaging service.
     */
    public boolean isSupported() {
        return false;
    }

    /**
     * Null: never registered.
     */
    public String getRegistrationId() {
        return null;
    }

    /**
     * Registration needs the device's service; there is none.
     */
    public void startRegister() {
    }
}
