package com.briridor.virtuososdk.client.push;

import com.amazon.device.messaging.ADMMessageHandlerBase;
import com.amazon.device.messaging.ADMMessageHandlerJobBase;
import com.amazon.device.messaging.ADMMessageReceiver;

/**
 * Receiver implementation for ADM(Amazon) push messages.  Uses {@link ADMService} and, if
 * ADMMessageHandlerJobBase is available, also registers {@link ADMJobMessageHandler}.
 */
public class ADMReceiver extends ADMMessageReceiver {

    public ADMReceiver() {
        this(ADMService.class, ADMJobMessageHandler.class);
    }

    /**
     * @return true if ADMMessageHandlerJobBase is available on the runtime classpath.
     */
    private static boolean isJobBaseAvailable() {
        boolean available = false;
        try {
            // The class is looked up by name so that a runtime lacking it leaves the flag false
            // instead of failing the constructor.
            Class.forName("com.amazon.device.messaging.ADMMessageHandlerJobBase");
            available = true;
        } catch (ClassNotFoundException ex) {
        }

        return available;
    }

    public ADMReceiver(Class<? extends ADMMessageHandlerBase> serviceClass, Class<? extends ADMMessageHandlerJobBase> jobHandlerClass)
    {
        super(serviceClass);
        if(isJobBaseAvailable()) {
            // Only registered when the job base exists, since the job handler class depends on it;
            // 177177 is passed as the job id for that registration.
            registerJobServiceClass(jobHandlerClass, 177177);
        }
    }
}
