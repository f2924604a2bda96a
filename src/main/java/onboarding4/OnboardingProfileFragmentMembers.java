/*
 * Static setters that each write one package-private dependency field of
 * OnboardingProfileFragment: event bus, navigator, event handler, string provider and page-load
 * timer. The fragment reads analytics in onCreate right after injection, and reads eventHandler
 * and resources later. All five must therefore be assigned before those reads, or the fragment
 * fails with null references.
 */
package onboarding4;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.eventhandler.OnboardingProfileScreenEventHandler;

import telemetry.PageLoadTimer;

import config.ConfigRepository;

import event.bus.EventBus;

import app.di5.MembersInjector;

public abstract class OnboardingProfileFragmentMembers implements MembersInjector {

    public static void injectEventBus(OnboardingProfileFragment instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectNavigator(OnboardingProfileFragment instance, ConfigRepository navigator) {
        instance.navigator = navigator;
    }

    public static void injectEventHandler(OnboardingProfileFragment instance, OnboardingProfileScreenEventHandler eventHandler) {
        instance.eventHandler = eventHandler;
    }

    public static void injectResources(OnboardingProfileFragment instance, StringProvider resources) { instance.resources = resources; }

    public static void injectAnalytics(OnboardingProfileFragment instance, PageLoadTimer analytics) { instance.analytics = analytics; }
}
