/*
 * Static setters that write dependencies into the fields of a MainActivityBase instance, one field
 * per method. Every method assigns its argument directly, with no null check and no return value,
 * so calling one again replaces the earlier value. Most take Supplier wrappers; the bottom
 * navigation handler and the ViewModelProvider.Factory are stored as concrete objects. The class
 * imposes no call order.
 */
package app.navigation3;

import androidx.lifecycle.ViewModelProvider;
import collection.ui.Injector;
import app.di5.Supplier;
import app.download.factory.BottomNavController;
import com.privoza.delta.main.MainActivityBase;

/**
 * Abstract and implementing Injector, yet it declares only static methods, so it is used without
 * an instance.
 */
public abstract class MainFieldInjector implements Injector {
    /**
     * Each paired holder and non-holder setter, such as this one and injectConfigRepository,
     * writes a separate field; setting one leaves the other unchanged.
     */
    public static void injectConfigRepositoryHolder(MainActivityBase instance, Supplier configRepositoryHolder) {
        instance.configRepositoryHolder = configRepositoryHolder;
    }

    /**
     * Stores the BottomNavController itself rather than a Supplier, so the activity gets this
     * exact object.
     */
    public static void injectBottomNavigationHandler(MainActivityBase instance, BottomNavController bottomNavigationHandler) {
        instance.bottomNavigationHandler = bottomNavigationHandler;
    }

    public static void injectConfigRepository(MainActivityBase instance, Supplier configRepository) {
        instance.configRepository = configRepository;
    }

    public static void injectLifecycleObserverHolder(MainActivityBase instance, Supplier lifecycleObserverHolder) {
        instance.lifecycleObserverHolder = lifecycleObserverHolder;
    }

    public static void injectDispatcher(MainActivityBase instance, Supplier dispatcher) {
        instance.dispatcher = dispatcher;
    }

    public static void injectFeatureFlagReader(MainActivityBase instance, Supplier featureFlagReader) {
        instance.featureFlagReader = featureFlagReader;
    }

    public static void injectPlayerEventSourceLazy(MainActivityBase instance, Supplier playerEventSourceLazy) {
        instance.playerEventSourceLazy = playerEventSourceLazy;
    }

    public static void injectFragmentFactory(MainActivityBase instance, Supplier fragmentFactory) {
        instance.fragmentFactory = fragmentFactory;
    }

    public static void injectKeyRingHolder(MainActivityBase instance, Supplier keyRingHolder) {
        instance.keyRingHolder = keyRingHolder;
    }

    public static void injectHomeScreenInstrumentation(MainActivityBase instance, Supplier homeScreenInstrumentation) {
        instance.homeScreenInstrumentation = homeScreenInstrumentation;
    }

    public static void injectKeyRing(MainActivityBase instance, Supplier keyRing) {
        instance.keyRing = keyRing;
    }

    public static void injectLifecycleObservers(MainActivityBase instance, Supplier lifecycleObservers) {
        instance.lifecycleObservers = lifecycleObservers;
    }

    public static void injectClientProperties(MainActivityBase instance, Supplier clientProperties) {
        instance.clientProperties = clientProperties;
    }

    public static void injectClientPropertiesHolder(MainActivityBase instance, Supplier clientPropertiesHolder) {
        instance.clientPropertiesHolder = clientPropertiesHolder;
    }

    public static void injectStoreConfigAdapter(MainActivityBase instance, Supplier storeConfigAdapter) {
        instance.storeConfigAdapter = storeConfigAdapter;
    }

    /**
     * Stores the factory object directly; passing null simply clears the field.
     */
    public static void injectViewModelFactory(MainActivityBase instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
