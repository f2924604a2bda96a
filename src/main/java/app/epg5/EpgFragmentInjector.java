package app.epg5;

import com.privoza.delta.epg.EpgFragment;

import app.di5.MembersInjector;
import app.epg.reminder.NavigationViewModel;
import com.privoza.delta.authentication.torlerio.TorleRioFacade;

public abstract class EpgFragmentInjector implements MembersInjector<EpgFragment> {

    /**
     * The TorleRioFacade is stored into playerHelper, despite the setter name.
     */
    public static void setState(EpgFragment instance, TorleRioFacade state) {
        instance.playerHelper = state;
    }

    public static void setEventTracker(EpgFragment instance, NavigationViewModel eventTracker) {
        // The argument lands in torleRioViewModel1, whatever the setter is called.
        instance.torleRioViewModel1 = eventTracker;
    }

}
