package app.subscriber.name;

import app.content2.D2CScreenRepository;

import app.di5.BaseProfileManager;

/**
 * Binds the fields of SubscriberNameFragment.
 */
public abstract class FieldBinder implements BaseProfileManager {


    /**
     * Writes straight into the fragment's field, so it must run before the fragment reads
     * d2CScreenRepository. A later call replaces the earlier value.
     */
    public static void setPrimaryHandler(SubscriberNameFragment fragment, D2CScreenRepository screenRepository) {
        fragment.d2CScreenRepository = screenRepository;
    }


    /**
     * Each setter touches only its own field, so the three may run in any order.
     */
    public static void setSecondaryHandler(SubscriberNameFragment fragment, app.event.EventHandler eventHandler) {
        fragment.eventHandler = eventHandler;
    }


    public static void setCommonHandler(SubscriberNameFragment fragment, com.privoza.delta.common.StringProvider stringProvider) {
        fragment.stringProvider = stringProvider;
    }
}
