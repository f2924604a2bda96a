/*
 * Turns a class name into a BaseCardView by reflection. Names found in layoutClassMap, which are
 * contract view interface names, go to a dedicated factory. That factory is built with this config
 * and listener and asked to create the card. Any other name is treated as a concrete card class
 * and created through its public no-argument constructor. A null name or a caught reflection
 * failure yields null.
 */
package tv.belsario.ui.presentations.layouts;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import tv.belsario.api.LayoutsConfig;
import tv.belsario.ui.presentations.layouts.cards.simplecard.SimpleCardContract;
import tv.belsario.ui.presentations.layouts.cards.simplecard.SimpleCardFactory;
import tv.belsario.ui.presentations.layouts.cards.contentcard.ContentCardContract;
import tv.belsario.ui.presentations.layouts.cards.contentcard.ContentCardFactory;
import tv.belsario.ui.presentations.layouts.cards.devicelist.DeviceListContract;
import tv.belsario.ui.presentations.layouts.cards.devicelist.DeviceListFactory;
import tv.belsario.ui.presentations.layouts.cards.progress.ProgressContract;
import tv.belsario.ui.presentations.layouts.cards.progress.ProgressFactory;
import tv.belsario.ui.presentations.layouts.cards.tvsetup.TvSetupContract;
import tv.belsario.ui.presentations.layouts.cards.tvsetup.TvSetupFactory;
import tv.belsario.ui.presentations.layouts.cards.settings.SettingsContract;
import tv.belsario.ui.presentations.layouts.cards.settings.SettingsFactory;
import tv.belsario.ui.presentations.layouts.cards.appinstall.AppInstallContract;
import tv.belsario.ui.presentations.appinstall.InterstitialLayoutFactory;
import tv.belsario.ui.presentations.layouts.base.BaseCardView;
import tv.belsario.ui.presentations.finddevice.FindDeviceContract;
import tv.belsario.ui.presentations.layouts.cards.finddevice.FindDeviceFactory;
import tv.belsario.ui.presentations.layouts.cards.firsttimehelp.FirstTimeHelpCardContract;
import tv.belsario.ui.presentations.firsttimehelp.FirstTimeHelpCardFactory;
import tv.belsario.ui.presentations.guidedinstall.GuidedInstallContract;
import tv.belsario.ui.presentations.guidedinstall.GuidedInstallFactory;
import tv.belsario.ui.presentations.manualinstall.ManualInstallContract;
import tv.belsario.ui.presentations.layouts.cards.manualinstall.ManualInstallFactory;
import tv.belsario.ui.presentations.layouts.cards.multidevice.MultiDeviceFactory;
import tv.belsario.ui.presentations.multidevice.MultiDeviceSmartInstallContract;
import tv.belsario.ui.presentations.layouts.cards.pairingentry.PairingEntryCardContract;
import tv.belsario.ui.presentations.pairingentry.PairingEntryCardFactory;
import tv.belsario.utils.Logger;

public class UiLayoutsFactory extends BaseLayoutFactory {
    private static final String TAG = "UILayoutsFactory";

    /**
     * Filled once when the class loads, through an anonymous HashMap subclass. Keys and values
     * come from getName on class literals, so they are binary names. For a nested interface such
     * as AppInstallContract.View the key has a $ before View, and callers must pass that form, not
     * the dotted canonical name.
     */
    private static final Map<String, String> layoutClassMap = new HashMap<String, String>(){
        {
            put(SimpleCardContract.View.class.getName(), SimpleCardFactory.class.getName());
            put(MultiDeviceSmartInstallContract.View2.class.getName(), MultiDeviceFactory.class.getName());
            put(GuidedInstallContract.View2.class.getName(), GuidedInstallFactory.class.getName());
            put(FirstTimeHelpCardContract.View.class.getName(), FirstTimeHelpCardFactory.class.getName());
            put(FindDeviceContract.View2.class.getName(), FindDeviceFactory.class.getName());
            put(DeviceListContract.View2.class.getName(), DeviceListFactory.class.getName());
            put(ContentCardContract.View2.class.getName(), ContentCardFactory.class.getName());
            put(PairingEntryCardContract.View.class.getName(), PairingEntryCardFactory.class.getName());
            // App-install requests go to InterstitialLayoutFactory, which picks between the two
            // install cards from UI config.
            put(AppInstallContract.View.class.getName(), InterstitialLayoutFactory.class.getName());
            put(ManualInstallContract.View2.class.getName(), ManualInstallFactory.class.getName());
            put(TvSetupContract.View2.class.getName(), TvSetupFactory.class.getName());
            put(ProgressContract.View2.class.getName(), ProgressFactory.class.getName());
            put(SettingsContract.View2.class.getName(), SettingsFactory.class.getName());
        }
     };



     public UiLayoutsFactory(LayoutsConfig config) {
         super(config);
     }

    @Override
    @SuppressWarnings("unchecked")
    public BaseCardView createLayout(String className) {
        BaseCardView cardViewInstance = null;

        // Without this check a null name would miss the map and reach Class.forName, which rejects
        // null.
        if(className == null) {
            Logger.w(TAG, "Trying to create layout with null class name");
            return null;
        }

        try {
            if (layoutClassMap.containsKey(className)) {
                // Factory path: the factory class needs a constructor taking LayoutsConfig.
                // getDeclaredConstructor also finds a non-public one, but newInstance then fails
                // with IllegalAccessException unless it is accessible.
                Class factoryClazz = Class.forName(layoutClassMap.get(className));
                Constructor<?> cons = factoryClazz.getDeclaredConstructor(LayoutsConfig.class);
                BaseLayoutFactory factoryInstance = (BaseLayoutFactory) cons.newInstance(config);
                // The listener is handed over before createLayout so the new factory can use it;
                // it is still null if setListener was never called on this factory.
                factoryInstance.setListener(listener);
                // The same className is passed down, so a factory can tell which contract was
                // requested.
                cardViewInstance = factoryInstance.createLayout(className);
            } else {
                // Fallback path: className must name a BaseCardView subclass with a public no-arg
                // constructor; otherwise ClassNotFoundException or NoSuchMethodException is caught
                // below.
                Class cardViewClazz = Class.forName(className);
                Constructor<?> cardViewConstr = cardViewClazz.getConstructor();
                cardViewInstance = (BaseCardView) cardViewConstr.newInstance();
            }
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException | ClassNotFoundException e) {
            e.printStackTrace();
            Logger.e(TAG, "Error creating BaseCardView for class = " + className);
        }
        // Null after a caught failure; otherwise whatever the chosen factory or constructor
        // produced.
        return cardViewInstance;

    }
}
