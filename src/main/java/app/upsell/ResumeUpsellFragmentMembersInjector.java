/*
 * Static setters that write each dependency straight into one of ResumeUpsellFragment's
 * package-private fields. There are six setters, one for each injected field. Being in the same
 * package is what lets them assign the fields directly. The fragment reads these fields from
 * onCreate onward, so the setters must run before that use.
 */
package app.upsell;

import app.profile.ProfileAccountInteractor;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.eventhandler.ResumeUpsellScreenEventHandler;

import config.mapping.ConfigRepository;

import dagger.MembersInjector;

import playback.session.VideoSessionInteractor;

public abstract class ResumeUpsellFragmentMembersInjector implements MembersInjector
{
    public static void injectConfigRepository(ResumeUpsellFragment instance, ConfigRepository configRepository) {
        instance.configRepository = configRepository;
    }

    public static void injectFeatureFlags(ResumeUpsellFragment instance, FeatureFlagReader featureFlags) {
        instance.featureFlags = featureFlags;
    }

    /**
     * Fills analyticsTracker, which onCreate hands to the lifecycle policy observer.
     */
    public static void injectAnalytics(ResumeUpsellFragment instance, ProfileAccountInteractor analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static void injectEventHandler(ResumeUpsellFragment instance, ResumeUpsellScreenEventHandler eventHandler) {
        instance.eventHandler = eventHandler;
    }

    public static void injectStringProvider(ResumeUpsellFragment instance, StringProvider stringProvider) {
        instance.stringProvider = stringProvider;
    }

    public static void injectNavigator(ResumeUpsellFragment instance, VideoSessionInteractor navigator) {
        instance.navigator = navigator;
    }
}
