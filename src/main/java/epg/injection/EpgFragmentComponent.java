/*
 * A component contract for the EPG screen: its builder takes an IndexedPlaceholder feature and an
 * ErrorRetryModule, and build yields a component that exposes an EpgFragment.
 */
package epg.injection;

import app.player.di.IndexedPlaceholder;
import com.privoza.delta.commonuilib.inject.ErrorRetryModule;
import com.privoza.delta.epg.EpgFragment;

public interface EpgFragmentComponent {

    interface EpgFragmentComponentBuilder {
        EpgFragmentComponent build();   
        
        EpgFragmentComponentBuilder withFeature(IndexedPlaceholder feature);
        
        EpgFragmentComponentBuilder withRetryModule(ErrorRetryModule retryModule); 
    }

    EpgFragment getEpgFragment();
}
