/*
 * Static setters write two dagger Lazy handles into AboutFragment's fields, so the screen tracker
 * and dispatcher are resolved only when the fragment first calls get on them.
 */
package app.about2;

import com.privoza.delta.about.AboutFragment;

import dagger.Lazy;
import dagger.MembersInjector;

/**
 * Assigns the lazily provided dependencies of {@link AboutFragment}.
 */
public abstract class AboutFragmentInjector implements MembersInjector<AboutFragment> {
    public static void injectScreenTracker(AboutFragment fragment, Lazy screenTracker) {
        fragment.screenTracker = screenTracker;
    }

    public static void injectDispatcher(AboutFragment fragment, Lazy dispatcher) {
        fragment.dispatcher = dispatcher;
    }
}
