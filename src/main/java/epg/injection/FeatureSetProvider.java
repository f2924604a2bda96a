/*
 * Supplies a raw Set of features, created per EpgChannelsFragment through FeatureSetFactory.
 */
package epg.injection;

import app.epg.EpgChannelsFragment;

import java.util.Set;

public interface FeatureSetProvider {

    Set getFeatures();

    interface FeatureSetFactory {
        FeatureSetProvider create(EpgChannelsFragment fragment);
    }
}
